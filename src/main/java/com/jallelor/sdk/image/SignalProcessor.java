/*
 * Turns a stream of pushed samples and per-frame settings into flags and a ratio by evaluating
 * configurable text formulas. Each formula runs in its own Expression, which is given the
 * processor's current state as single-letter variables on every evaluation. Callers feed it
 * through loadSettings, pushSample and setCurve, then call buildState to recompute the derived
 * values and capture a MetricsSnapshot. checkInRange and checkValid evaluate time-dependent
 * formulas on demand. resetCurves snapshots the current curve, sample and mean so the "o" variants
 * of formulas can compare against them; every public-facing method except describe synchronizes on
 * the instance.
 */
package com.jallelor.sdk.image;

import android.content.Context;
import android.text.TextUtils;

import com.jallelor.sdk.cameray.CameraCallbacks;
import com.jallelor.sdk.cameray.CameraFrame2;
import com.jallelor.sdk.core.NumberFormatter;
import com.jallelor.sdk.utils.Base64Encoder;
import com.jallelor.sdk.utils.Smoother;

import java.util.Locale;

public class SignalProcessor {

    /**
     * Supplies the formula text for each Expression and the values echoed by describe.
     */
    private final Config config;

    private final CameraCallbacks source;
    /**
     * Fed only by smoothSample with each accepted result of the sweep formula; its value is
     * exposed to formulas as "c".
     */
    private final Smoother primarySmoother = new Smoother(0.4);
    /**
     * Fed by pushSample; its value is exposed as "s" and gates the "h" curve function.
     */
    private final Smoother secondarySmoother = new Smoother(0.4);
    private final Context context;
    private Expression leftFilter;
    private Expression rightFilter;
    private Expression midFilter;
    private Expression highFilter;
    private Expression lowFilter;
    private Expression peakFilter;
    private Expression pressureFilter;
    private Expression sweepFilter;
    /**
     * Snapshot of the secondary smoother taken by resetCurves; null until then, in which case "so"
     * and "ho" fall back to the live sample.
     */
    private Double lastSample = null;
    private double learningRate = .01;
    private double minValue = 0.;
    /**
     * When left at 0, buildState derives the mean from the log of the primary sample instead.
     */
    private double maxValue = 0.;
    private double exponent = 1.8;
    private double upperLimit = 100.;
    private double offset = 0.;
    private HistogramThreshold curve;
    private CameraFrame2 settings = null;
    private boolean hasUpperLimit = false;
    private boolean hasDefault = false;
    private boolean hasPeak = false;
    private double bitDepth = 0;
    private double meanValue = 0;
    private double prevMean = 0;
    private boolean enabledFlag = false;
    private boolean activeFlag = false;
    private boolean stopped = false;
    private double ratio = 1;
    private boolean inRange = false;
    private boolean validFlag = false;
    private double lastTimestamp = 0;
    /**
     * Curve captured by resetCurves; preferred by "ho" over the live curve.
     */
    private HistogramThreshold fallbackCurve;
    /**
     * Latest snapshot from buildState; describe prints nothing while it is null.
     */
    private MetricsSnapshot report = null;

    /**
     * Truth in formulas means exactly 1.0, so 0.9 & 1 yields 0 and only 1 & 1 yields 1.
     */
    private static double applyAnd(final double leftValue, char suffix, final double right) {
        if (leftValue == 1.0 && right == 1.0) {
            return 1.0;
        }
        return 0.0;
    }

    private static double applyGreater(final double leftValue, char suffix, final double right) {
        if (leftValue > right) {
            return 1.0;
        }
        return 0.0;
    }

    /**
     * Backs the formula function "h": yields -1 until a sample has been pushed and a curve set,
     * otherwise the curve threshold scaled from 0-255 down to 0-1, e.g. a threshold of 51 gives
     * 0.2.
     */
    private double sampleCurve(double value) {
        if (secondarySmoother.value() != null) {
            HistogramThreshold curve = this.curve;
            if (curve != null) {
                return curve.threshold(value) / 255.0;
            }
        }
        return -1.0;
    }

    private static double applyLess(final double leftValue, char suffix, final double right) {
        if (leftValue < right) {
            return 1.0;
        }
        return 0.0;
    }

    private static double applyGreaterOrEqual(final double leftValue, char suffix, final double right) {
        if (leftValue >= right) {
            return 1.0;
        }
        return 0.0;
    }

    private static double applyLessOrEqual(final double leftValue, char suffix, final double right) {
        if (!(leftValue <= right)) {
            return 0.0;
        }
        return 1.0;
    }

    /**
     * Rebinds every variable from live state before each evaluation, so the result depends on the
     * order in which callers update fields. A Sample failure is wrapped in EvaluationException,
     * and any throwable, checked or not, escapes unchecked through sneakyThrow.
     */
    private double evaluate(Expression expr, String formula) {
        try {
            try {
                return expr.setVariable("F", offset)
                        .setVariable("a", minValue)
                        .setVariable("c", readPrimarySample())
                        .setVariable("e", bitDepth)
                        .setVariable("i", upperLimit)
                        .setVariable("n", exponent)
                        .setVariable("s", readSecondarySample())
                        .setVariable("so", computeOffset())
                        .setVariable("t", learningRate)
                        .setVariable("v", meanValue)
                        .setVariable("vo", prevMean)
                        .setVariable("z", readSourceValue())
                        .evaluate(formula);
            } catch (Sample e) {
                throw new EvaluationException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private double evaluateNamedCurve(String func, Expression.Source src) {
        return sampleActiveCurve(src.value());
    }

    private double evaluateHFunction(String func, Expression.Source src) {
        return sampleCurve(src.value());
    }

    private static double evaluateClamp(String func, Expression.Source src) {
        return Base64Encoder.median(src.value(), src.value(), src.value());
    }

    /**
     * A missing reading from the camera source counts as 1.0 for "z".
     */
    private double readSourceValue() {
        Number result = source.readValue();
        if (result != null) {
            return result.doubleValue();
        }
        return 1.0;
    }

    /**
     * Evaluates the sweep formula and feeds the result to the primary smoother, so "c" in later
     * formulas reflects it.
     */
    private void smoothSample() {
        double rawValue = evaluate(sweepFilter, config.getSweepExpression());
        // Besides the range check, a learning rate above 10 also causes the sample to be dropped.
        if (!(rawValue < 0.) && !(rawValue > 100000.) && !(learningRate > 10.)) {
            primarySmoother.add(rawValue);
            return;
        }
        // the sample lies outside 0-100000 and is discarded
        Locale.getDefault();
    }

    SignalProcessor(Context context, Config config, CameraCallbacks source) {
        this.context = context;
        this.source = source;
        this.config = config;
        initFilters();
    }

    /**
     * Each formula gets its own Expression so variables set on one, such as "p", do not leak into
     * another.
     */
    private void initFilters() {
        this.leftFilter = createCurve();
        this.rightFilter = createCurve();
        this.midFilter = createCurve();
        this.highFilter = createCurve();
        this.lowFilter = createCurve();
        this.peakFilter = createCurve();
        this.pressureFilter = createCurve();
        this.sweepFilter = createCurve();
    }

    private Expression createCurve() {
        Expression filter = new Expression().withFunction("clamp", (func, src) -> {
            return evaluateClamp(func, src);
        }).withOperator(new Expression.Operator('>', 10, 10, 66, false, (a, op, b) -> {
            return applyGreater(a, op, b);
        })).withOperator(new Expression.Operator('<', 10, 10, 66, false, (a, op, b) -> {
            return applyLess(a, op, b);
        })).withOperator(new Expression.Operator('&', 5, 5, 66, false, (a, op, b) -> {
            return applyAnd(a, op, b);
        })).withOperator(new Expression.Operator('|', 5, 5, 66, false, (a, op, b) -> {
            return applyOr(a, op, b);
        })).withOperator(new Expression.Operator('\u00a3', 10, 10, 66, false, (a, op, b) -> {
            return applyGreaterOrEqual(a, op, b);
        })).withOperator(new Expression.Operator('\u20ac', 10, 10, 66, false, (a, op, b) -> {
            return applyLessOrEqual(a, op, b);
        })).withFunction("h", (func, src) -> {
            return evaluateHFunction(func, src);
        }).withFunction("ho", (func, src) -> {
            return evaluateNamedCurve(func, src);
        }).setConstant("A", BitmapUtils.getScreenAreaMm()).setVariable("F", offset);
        return filter;
    }

    /**
     * Yields 1 if either side is exactly 1.0, so 1 | 0.5 is 1 but 0.5 | 0.5 is 0.
     */
    private static double applyOr(final double leftValue, char suffix, final double right) {
        if (1.0 != leftValue && 1.0 != right) {
            return 0.0;
        }
        return 1.0;
    }

    /**
     * Yields -1 when the primary smoother has no value yet.
     */
    private double readPrimarySample() {
        return Base64Encoder.parseOrDefault(primarySmoother.value(), -1.).doubleValue();
    }

    /**
     * Computes log2(exponent^2 / learningRate), or 0 if either is not positive; with the defaults
     * 1.8 and 0.01 this is log2(324), about 8.34.
     */
    private double computeExponent() {
        double result = 0.0;
        if (learningRate > 0.0 && exponent > 0.0) {
            result = Math.log((exponent * exponent) / learningRate) / Math.log(2.0);
        }
        return result;
    }

    /**
     * log2 of the primary smoothed value, e.g. 8 gives 3; -1 when nothing has been smoothed.
     */
    private double computeLogOfSmoothed() {
        Number smoothed = primarySmoother.value();
        if (smoothed == null) {
            return -1.0;
        }
        return Math.log(smoothed.doubleValue()) / Math.log(2.0);
    }

    private double readSecondarySample() {
        return Base64Encoder.parseOrDefault(secondarySmoother.value(), -1.).doubleValue();
    }

    /**
     * Backs "so": the snapshot from resetCurves if one exists, otherwise the live secondary
     * sample, or -1 if there is none.
     */
    private double computeOffset() {
        return Base64Encoder.parseOrDefault(lastSample, readSecondarySample()).doubleValue();
    }

    /**
     * Captures every exposed variable together with the settings of the last loaded frame; the
     * settings fields are null when no frame has been loaded.
     */
    private synchronized MetricsSnapshot buildReport() {
        return new MetricsSnapshot(this.offset, BitmapUtils.getScreenAreaMm(), this.minValue, readPrimarySample(), this.bitDepth, sampleCurve(0.5d), sampleActiveCurve(0.5d), this.upperLimit, this.hasUpperLimit, this.exponent, this.hasDefault, readSecondarySample(), computeOffset(), this.learningRate, this.hasPeak, this.meanValue, readSourceValue(), this.prevMean, this.stopped, this.enabledFlag, this.activeFlag, this.ratio, this.inRange, this.validFlag, this.lastTimestamp, this.settings != null ? this.settings.getSetting1() : null, this.settings != null ? this.settings.getSetting2() : null, this.settings != null ? this.settings.getSetting3() : null, this.settings != null ? this.settings.getSetting4() : null, this.settings != null ? this.settings.getSetting5() : null, this.settings != null ? this.settings.getSetting6() : null, this.settings != null ? this.settings.getSetting7() : null, this.settings != null ? this.settings.getSetting8() : null, this.settings != null ? this.settings.getSetting9() : null, this.settings != null ? this.settings.getSetting10() : null, this.settings != null ? this.settings.getSetting11() : null, this.settings != null ? this.settings.getSetting12() : null, this.settings != null ? this.settings.getSetting13() : null, this.settings != null ? this.settings.getSetting14() : null);
    }

    /**
     * Backs "ho" and the bracketed h[o] value: uses the snapshot sample and curve where present,
     * otherwise the live ones, and yields -1 if either is still missing.
     */
    private double sampleActiveCurve(double value) {
        // falls back to the current sample and curve without storing them
        Double sample = this.lastSample;
        if (sample == null) {
            sample = secondarySmoother.value();
        }
        HistogramThreshold activeCurve = this.fallbackCurve;
        if (activeCurve == null) {
            activeCurve = curve;
        }
        if (sample != null && activeCurve != null) {
            return activeCurve.threshold(value) / 255.;
        }
        return -1;
    }

    /**
     * The order matters because evaluate reads fields live. bitDepth and the mean are set before
     * the optional mean formula so that it sees "e", "v" and "vo". The mean uses the primary
     * sample from the previous call, because smoothSample runs afterwards. The flag and ratio
     * formulas then see the freshly smoothed "c".
     */
    final synchronized MetricsSnapshot buildState(boolean z) {
        this.bitDepth = computeExponent();
        double mean = this.maxValue;
        if (mean == 0.) {
            mean = computeLogOfSmoothed();
        }
        this.meanValue = mean;
        // prevMean is overwritten here as well, so "vo" keeps a resetCurves snapshot only until
        // the next buildState.
        this.prevMean = mean;
        // When z is false, meanValue stays at the configured maxValue or the log-derived mean.
        if (z) {
            this.meanValue = evaluate(lowFilter, config.getMeanExpression());
        }
        smoothSample();
        this.enabledFlag = evaluate(rightFilter, config.getEnabledExpression()) == 1.;
        this.activeFlag = evaluate(leftFilter, config.getActiveExpression()) == 1.;
        this.stopped = evaluate(midFilter, config.getStopExpression()) == 1.;
        this.ratio = evaluate(highFilter, config.getRatioExpression());
        this.report = buildReport();
        return this.report;
    }

    final synchronized boolean isStopped() {
        return this.stopped;
    }

    final synchronized boolean isEnabled() {
        return this.enabledFlag;
    }

    final synchronized boolean isActive() {
        return this.activeFlag;
    }

    /**
     * Converts the timestamp to seconds for "p", e.g. 1500 ms gives 1.5, and records it as
     * lastTimestamp for the next report.
     */
    final synchronized boolean checkInRange(long timestampMs) {
        double seconds = lastTimestamp = timestampMs / 1000.0;
        boolean result = evaluate(peakFilter.setVariable("p", seconds), config.getInRangeExpression()) == 1.;
        this.inRange = result;
        return result;
    }

    /**
     * Same time handling as checkInRange, but uses its own Expression and formula and stores the
     * result in validFlag.
     */
    final synchronized boolean checkValid(long timestampMs) {
        double seconds = lastTimestamp = (double) timestampMs / 1000.0;
        boolean result = evaluate(pressureFilter.setVariable("p", seconds), config.getValidExpression()) == 1.;
        this.validFlag = result;
        return result;
    }

    /**
     * Not synchronized, so it reads whichever report buildState last published. It yields one line
     * per config value and per variable, 22 lines joined by newlines.
     */
    final String describe() {
        if (this.report == null) {
            return "";
        }
        String[] strArr = new String[22];
        strArr[0] = new StringBuilder("<- tc: ").append(config.getTc()).toString();
        strArr[1] = new StringBuilder("<- tf: ").append(config.getTf()).toString();
        strArr[2] = new StringBuilder("<- tb: ").append(config.getTb()).toString();
        strArr[3] = new StringBuilder("<- sd: ").append(config.getSd()).toString();
        strArr[4] = new StringBuilder("<- ev: ").append(config.getEv()).toString();
        strArr[5] = new StringBuilder("<- su: ").append(config.getSu()).toString();
        strArr[6] = new StringBuilder("<- sl: ").append(config.getSl()).toString();
        strArr[7] = new StringBuilder("<- cl: ").append(config.getCl()).toString();
        strArr[8] = new StringBuilder("A = ").append(NumberFormatter.format(Double.valueOf(this.report.valueA))).toString();
        strArr[9] = new StringBuilder("F = ").append(NumberFormatter.format(Double.valueOf(this.report.valueF))).append(" z = ").append(NumberFormatter.format(Double.valueOf(this.report.valueZ))).toString();
        strArr[10] = new StringBuilder("a = ").append(NumberFormatter.format(Double.valueOf(this.report.valueLowerA))).toString();
        strArr[11] = new StringBuilder("c = ").append(NumberFormatter.format(Double.valueOf(this.report.valueC))).toString();
        strArr[12] = new StringBuilder("e = ").append(NumberFormatter.format(Double.valueOf(this.report.valueE))).toString();
        strArr[13] = new StringBuilder("h[o](0.5) = ").append(NumberFormatter.format(Double.valueOf(this.report.valueHo))).append(" [").append(NumberFormatter.format(Double.valueOf(this.report.valueHoBracket))).append("]").toString();
        strArr[14] = new StringBuilder("i = ").append(NumberFormatter.format(Double.valueOf(this.report.valueI))).toString();
        strArr[15] = new StringBuilder("n = ").append(NumberFormatter.format(Double.valueOf(this.report.valueN))).toString();
        strArr[16] = new StringBuilder("s[o] = ").append(NumberFormatter.format(Double.valueOf(this.report.valueSo))).append(" [").append(NumberFormatter.format(Double.valueOf(this.report.valueSoBracket))).append("]").toString();
        strArr[17] = new StringBuilder("t = ").append(NumberFormatter.format(Double.valueOf(this.report.valueT))).toString();
        strArr[18] = new StringBuilder("v[o] = ").append(NumberFormatter.format(Double.valueOf(this.report.valueVo))).append(" [").append(NumberFormatter.format(Double.valueOf(this.report.valueVoBracket))).append("]").toString();
        strArr[19] = new StringBuilder("p = ").append(NumberFormatter.format(Double.valueOf(this.report.valueP))).toString();
        // Prints 2 when the flag is set and 1 otherwise.
        strArr[20] = new StringBuilder("ld = ").append(this.report.ldFlag ? 2 : 1).toString();
        strArr[21] = new StringBuilder("-> tc = ").append(this.report.tc).append(" tf = ").append(this.report.tf).append(" tb = ").append(this.report.tb).append(" sd = ").append(NumberFormatter.formatShort(Double.valueOf(this.report.sd))).append(" su = ").append(this.report.su).append(" sl = ").append(this.report.sl).toString();
        return TextUtils.join("\n", strArr);
    }

    /**
     * Each nullable setting falls back to the same default as its field initializer, while
     * hasUpperLimit, hasDefault and hasPeak record whether the frame supplied the upper limit,
     * exponent and learning rate. The offset keeps its current value when absent.
     */
    final synchronized void loadSettings(CameraFrame2 frame) {
        this.minValue = Base64Encoder.parseOrDefault(frame.getMinValue(), 0.).doubleValue();
        Double upperLimit = frame.getUpperLimit();
        this.hasUpperLimit = upperLimit != null;
        this.upperLimit = Base64Encoder.parseOrDefault(upperLimit, 100.).doubleValue();
        Double exponent = frame.getExponent();
        this.hasDefault = exponent != null;
        this.exponent = Base64Encoder.parseOrDefault(exponent, 1.8).doubleValue();
        this.maxValue = Base64Encoder.parseOrDefault(frame.getMaxValue(), 0.).doubleValue();
        Double learningRate = frame.getLearningRate();
        this.hasPeak = learningRate != null;
        this.learningRate = Base64Encoder.parseOrDefault(learningRate, 0.01).doubleValue();
        this.offset = Base64Encoder.parseOrDefault(frame.getOffset(), this.offset).doubleValue();
        this.settings = frame;
    }

    /**
     * A null sample clears the secondary smoother, so "s" and "h" return -1 until new samples
     * arrive.
     */
    final synchronized void pushSample(Double value) {
        if (value == null) {
            secondarySmoother.reset();
            return;
        }
        secondarySmoother.add(value);
    }

    final synchronized double getRatio() {
        return this.ratio;
    }

    /**
     * Freezes the current curve, secondary sample and mean as the reference values read by "ho",
     * "so" and "vo".
     */
    final synchronized void resetCurves() {
        this.fallbackCurve = this.curve;
        this.lastSample = this.secondarySmoother.value();
        this.prevMean = this.meanValue;
    }

    final synchronized void setCurve(HistogramThreshold curve) {
        this.curve = curve;
    }

    /**
     * A null argument leaves the offset unchanged; the float is widened to double.
     */
    final synchronized void setOffset(Float f) {
        if (f != null) {
            offset = f.floatValue();
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
