/*
 * Binds each remote config entry to the string it is looked up under and to the Kotlin type its
 * value is read as. Each data object extends the sealed class with a fixed key. The type argument
 * T is used nowhere in the class body, so it only carries the value type at compile time for
 * generic code that takes a key. Because the class is sealed, the compiler knows every subclass,
 * which lets a `when` over TypedConfigKey be exhaustive.
 */
package app.flags

import com.dorvobex.lite.data.dataclass.AppOutageSetting
import com.dorvobex.lite.data.dataclass.ChangePasscodeAuthSettings
import com.dorvobex.lite.data.dataclass.FuelSubsidyPaymentMethods
import com.dorvobex.lite.data.dataclass.FuelSubsidySettings
import com.dorvobex.lite.data.dataclass.FuelSubsidyStations
import com.dorvobex.lite.data.dataclass.FuelSubsidySupportedFuelTypes
import com.dorvobex.lite.data.dataclass.LoyaltyCardSetting
import com.dorvobex.lite.data.dataclass.MesraBarcodeSetting
import com.dorvobex.lite.data.dataclass.MesraCardSetting
import com.dorvobex.lite.data.dataclass.PayInStoreOutageMessage
import com.dorvobex.lite.data.dataclass.PaymentOutageVariation
import com.dorvobex.lite.data.dataclass.RedeemMesraSetting
import com.dorvobex.lite.data.dataclass.StoreOrdersOutageSettings
import com.dorvobex.lite.data.dataclass.UserGuideSettings
import com.dorvobex.lite.kyc.ui.submissionstatus.SubmissionStatusTexts
import kyc.benefit.KycBenefitList
import kyc.benefit.KycBenefitTitle
import kyc.config.UnderagedRestrictionsCopies
import config.RejectionConfig
import kyc.config.UnderagedRestrictionsSettings

/**
 * Remote config key together with the type its value is read as.
 */
sealed class TypedConfigKey<T>(
    val key: String,
) {
    /**
     * The object name and the key string are separate values: a data object's toString yields its
     * own name, so any lookup has to use `key` rather than the object itself.
     */
    data object LITE_APP_TOTAL_OUTAGE: TypedConfigKey<AppOutageSetting>("lite_app_total_outage")
    data object LITE_COMPLIANCE_CONTROL_VERIFICATION_EKYC_V2_ENABLE: TypedConfigKey<Boolean>("lite_compliance_control_verification_ekyc_v2_enable")
    /**
     * The value is a map from strings to lists of strings; the selfie copies and verified prompt
     * benefit keys below are read as the same type.
     */
    data object LITE_COMPLIANCE_CONTROL_VERIFICATION_EKYC_ID_INTRO: TypedConfigKey<HashMap<String, List<String>>>("lite_compliance_control_verification_ekyc_id_intro")
    data object LITE_COMPLIANCE_CONTROL_VERIFICATION_SELFIE_COPIES: TypedConfigKey<HashMap<String, List<String>>>("lite_compliance_control_verification_selfie_copies")
    data object LITE_COMPLIANCE_CONTROL_VERIFICATION_EKYC_SUCCESS_NOTIFICATION_SHOW: TypedConfigKey<Boolean>("lite_compliance_control_verification_ekyc_success_notification_show")
    data object LITE_COMPLIANCE_CONTROL_VERIFICATION_PDS_ENABLED: TypedConfigKey<Boolean>("lite_compliance_control_verification_pds_enabled")
    data object LITE_RETAIL_FUEL_ORDER_USER_LOCATION_UPDATE: TypedConfigKey<Boolean>("lite_retail_fuel_order_user_location_update")
    data object LITE_HARDWARE_DEVICE_FAKE_GPS: TypedConfigKey<Boolean>("lite_hardware_device_fake_gps")
    data object LITE_EKYC_VERIFIED_PROMPT_BENEFIT: TypedConfigKey<HashMap<String, List<String>>>("lite_ekyc_verified_prompt_benefit")
    data object LITE_RETAIL_STORE_ORDERS_OUTAGE: TypedConfigKey<StoreOrdersOutageSettings>("lite_retail_store_orders_outage")
    /**
     * The key string does not follow the object name here: it is
     * "lite_app_rewards_page_label_control", so searching the config for the object name will not
     * find the entry.
     */
    data object LITE_REWARD_PAGE_LABEL: TypedConfigKey<MesraCardSetting>("lite_app_rewards_page_label_control")
    data object LITE_REWARD_MESRA_BARCODE: TypedConfigKey<MesraBarcodeSetting>("lite_app_reward_mesra_barcode")
    data object LITE_EKYC_INTRODUCTION_BENEFIT_TITLE: TypedConfigKey<KycBenefitTitle>("lite_ekyc_introduction_benefit_title")
    data object LITE_EKYC_INTRODUCTION_BENEFIT_LIST: TypedConfigKey<KycBenefitList>("lite_ekyc_introduction_benefit_list")

    // Account
    data object LITE_ACCOUNT_REGISTRATION_NEW_FIELDS: TypedConfigKey<Boolean>("lite_account_registration_new_fields")
    /**
     * Despite the ENABLED suffix, the value is read as ChangePasscodeAuthSettings rather than
     * Boolean.
     */
    data object LITE_ACCOUNT_SECURITY_REQUIRE_PASSCODE_AUTHENTICATION_ENABLED: TypedConfigKey<ChangePasscodeAuthSettings>("lite_account_security_require_passcode_authentication_enabled")
    /**
     * The key is "lite_app_redeem_points_page_label_control", and the object name, as it stands,
     * does not appear in it.
     */
    data object LITE_REEDEM_POINTS_LABEL: TypedConfigKey<RedeemMesraSetting>("lite_app_redeem_points_page_label_control")

    // Fuel Subsidy
    data object LITE_APP_FUEL_SUBSIDY: TypedConfigKey<FuelSubsidySettings>("lite_app_fuel_subsidy")
    data object LITE_APP_FUEL_SUBSIDY_SUPPORTED_FUEL_TYPES: TypedConfigKey<FuelSubsidySupportedFuelTypes>("lite_app_fuel_subsidy_supported_fuel_types")
    data object LITE_APP_FUEL_SUBSIDY_STATIONS: TypedConfigKey<FuelSubsidyStations>("lite_app_fuel_subsidy_stations")
    data object LITE_APP_FUEL_SUBSIDY_PAYMENT_METHODS: TypedConfigKey<FuelSubsidyPaymentMethods>("lite_app_fuel_subsidy_payment_methods")
    /**
     * This key and LITE_LINK_CARD_TILE share the LoyaltyCardSetting type but read different
     * entries, so the two tiles are configured independently.
     */
    data object LITE_ACTIVATE_CARD_TILE: TypedConfigKey<LoyaltyCardSetting>("lite_app_activate_card_tile")
    data object LITE_LINK_CARD_TILE: TypedConfigKey<LoyaltyCardSetting>("lite_app_link_card_tile")

    // Payment
    data object LITE_PAYMENT_STORE_PAYMENT_OUTAGE_AT_STATION_DESCRIPTION: TypedConfigKey<PaymentOutageVariation>("lite_payment_store_payment_outage_at_station_description")
    data object LITE_APP_CHANGE_PAYMENT_METHODS: TypedConfigKey<Boolean>("lite_app_change_payment_methods")

    /**
     * Read as Int rather than Boolean, so the config value for this key must be numeric.
     */
    data object LITE_RISK_CONTROL_FRAUD_PROFILE_SUPPORTED_ANDROID_OS_VERSION: TypedConfigKey<Int>("lite_risk_control_fraud_profile_supported_android_os_version")
    data object LITE_RISK_CONTROL_FRAUD_PROFILE_MONTHLY_ANNUAL_LIMIT_ENABLED: TypedConfigKey<Boolean>("lite_risk_control_fraud_profile_monthly_annual_limit_enabled")

    data object LITE_COMPLIANCE_CONTROL_VERIFICATION_PENDING_COPIES: TypedConfigKey<SubmissionStatusTexts>("lite_compliance_control_verification_pending_copies")

    /**
     * Read as Float, the only floating point type among these keys.
     */
    data object LITE_CIRCLE_MAXIMUM_MONTHLY_MASTER_LIMIT: TypedConfigKey<Float>("lite_circle_maximum_monthly_master_limit")

    /**
     * Like the passcode key, this ENABLED name holds an UnderagedRestrictionsSettings object, not
     * a Boolean. The copies and rejection keys below come from separate config entries.
     */
    data object LITE_COMPLIANCE_CONTROL_VERIFICATION_UNDERAGED_RESTRICTIONS_ENABLED : TypedConfigKey<UnderagedRestrictionsSettings>("lite_compliance_control_verification_underaged_restrictions_enabled")
    data object LITE_COMPLIANCE_CONTROL_VERIFICATION_UNDERAGED_RESTRICTIONS_COPIES : TypedConfigKey<UnderagedRestrictionsCopies>("lite_compliance_control_verification_underaged_restrictions_copies")
    data object LITE_COMPLIANCE_CONTROL_VERIFICATION_UNDERAGED_REJECTION : TypedConfigKey<RejectionConfig>("lite_compliance_control_verification_underaged_rejection")

    data object LITE_RETAIL_STORE_ORDER_PAY_OUTAGE_TEXT: TypedConfigKey<PayInStoreOutageMessage>("lite_retail_store_order_pay_outage_text")

    /**
     * Although the name refers to visibility, the value is read as a UserGuideSettings object, not
     * a Boolean.
     */
    data object LITE_RETAIL_USER_GUIDE_VISIBILITY: TypedConfigKey<UserGuideSettings>("lite_retail_user_guide_visibility")
}
