/*
 * Build step, run by the pom with the JDK's single-file launcher: makes the Android libraries
 * (AARs, copied by maven-dependency-plugin) usable by this Maven build.
 *  - unpacks each AAR beside it and puts each AAR's classes.jar on the class path, by unpacking it into target/classes;
 *  - makes the libraries' resources fit Debian's aapt 1 (API 29 framework);
 *  - runs aapt over the app's and the libraries' resources: R for com.dorvobex.lite and the
 *    resource package (resources.ap_) that Robolectric loads;
 *  - writes each library's R class, with the fields its R.txt lists, from aapt's symbols;
 *  - writes Robolectric's test_config.properties.
 * Arguments: basedir aarDir classesDir genDir testClassesDir
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarResources {
    /**
     * The API 29 framework that aapt links against with -I; the -v folder deletion and fit bring
     * the libraries down to what it defines.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), aars = Paths.get(args[1]), classes = Paths.get(args[2]);
        Path gen = Paths.get(args[3]), testClasses = Paths.get(args[4]);
        Path out = classes.getParent();
        List<Path> libs = new ArrayList<>();
        try (Stream<Path> s = Files.list(aars)) {
            // Sorted because Files.list has no set order; this order decides which jar's class and
            // which library's macro is kept.
            for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                Path dir = aars.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                // An AAR already unpacked is left as it is, so its res keeps the edits of earlier
                // runs and fit writes only what still differs.
                if (!Files.isDirectory(dir)) unzip(aar, dir);
                libs.add(dir);
            }
        }
        Files.createDirectories(classes);
        for (Path lib : libs) {
            Path jar = lib.resolve("classes.jar");
            // All jars unpack into one tree with REPLACE_EXISTING, so a class found in two jars
            // comes from the later one.
            if (Files.exists(jar)) unzip(jar, classes);
        }
        Map<String, String> macros = new HashMap<>();
        List<Path> resDirs = new ArrayList<>();
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.list(res)) {
                for (Path d : s.collect(Collectors.toList())) {
                    // Folders for API levels above 29, such as values-v31 or drawable-night-v33,
                    // are deleted; find() matches the level anywhere in the folder name.
                    Matcher m = Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
                    if (m.find() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
                }
            }
            // Macros of every library are gathered before fit runs, so a reference may use another
            // library's macro; a repeated name keeps the last value.
            for (Path f : xmlFiles(res)) {
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
            if (!xmlFiles(res).isEmpty() || hasFiles(res)) resDirs.add(res);
        }
        for (Path res : resDirs) for (Path f : xmlFiles(res)) fit(f, macros);

        Files.createDirectories(gen);
        Path symbols = out.resolve("aapt-symbols");
        Files.createDirectories(symbols);
        // The app's res is the first -S and aapt 1 takes the first match, so the app's resources
        // override the libraries' ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(List.of("-I", FRAMEWORK, "-J", gen.toString(), "--output-text-symbols", symbols.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the build before any R class or test config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // A line reads "type kind name value", e.g. "int id toolbar 0x7f0a0001", keyed "id
            // toolbar"; the limit of 4 keeps a styleable's "{ 0x1, 0x2 }" whole.
            String[] t = line.split(" ", 4);
            values.put(t[1] + " " + t[2], t[3]);
        }
        for (Path lib : libs) writeLibraryR(lib, values, gen);

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Robolectric reads this file from the test class path to find the manifest, resources.ap_
        // and the package of R.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.dorvobex.lite\n");
    }

    /** Rewrites what aapt 1 and the API 29 framework don't accept into forms they do. */
    static void fit(Path f, Map<String, String> macros) throws IOException {
        String s = read(f), o = s;
        // <id name="x"/> becomes <item type="id" name="x"/>, a form aapt 1 reads.
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
        Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.get(m.group(1))));
        m.appendTail(sb);
        s = sb.toString();
        // The styleable keeps a field of the same name (ColorStateListItem_android_lStar).
        s = s.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        // The API 29 framework has no android:lStar, so the attribute is dropped wherever it is
        // set.
        s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        s = s.replaceAll("<attr format=\"dimension\" name=\"android:translation([XYZ])\"/>", "<attr name=\"android:translation$1\"/>");
        // A unitless "50%" becomes a fraction item and a unitless "0.5" a float item; a value with
        // a unit such as 4dp matches neither pattern.
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([\\d.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([\\d.]+)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"float\">$2</item>");
        // Every quoted @id/ in a layout becomes @+id/, so an id first named there gets created.
        if (f.getParent().getFileName().toString().startsWith("layout")) s = s.replace("\"@id/", "\"@+id/");
        if (!s.equals(o)) Files.writeString(f, s);
    }

    /**
     * Writes the library's R in its manifest package using aapt's values, so its fields match
     * resources.ap_ and the app's R.
     */
    static void writeLibraryR(Path lib, Map<String, String> values, Path gen) throws IOException {
        Path rtxt = lib.resolve("R.txt");
        if (!Files.exists(rtxt) || Files.size(rtxt) == 0) return;
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(read(lib.resolve("AndroidManifest.xml")));
        // The app's own package is skipped; aapt already writes that R to gen.
        if (!pm.find() || pm.group(1).equals("com.dorvobex.lite")) return;
        String pkg = pm.group(1);
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] t = line.split(" ", 4);
            if (t.length < 3) continue;
            String v = values.get(t[1] + " " + t[2]);
            // An entry aapt did not produce, such as one only in a deleted -v folder, is left out.
            if (v == null) continue;
            // E.g. "int[] styleable Chip { 0x1, 0x2 }" gives "public static int[] Chip = new int[]
            // { 0x1, 0x2 };".
            types.computeIfAbsent(t[1], k -> new StringBuilder()).append("    public static ")
                    .append(t[0].equals("int[]") ? "int[] " : "int ").append(t[2]).append(" = ")
                    .append(t[0].equals("int[]") ? "new int[] " + v : v).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, body) -> sb.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
        sb.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }

    static void unzip(Path jar, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path target = dest.resolve(e.getName()).normalize();
                if (e.isDirectory() || !target.startsWith(dest) || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order puts each path after everything under it, so children are deleted
            // before their folders.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
