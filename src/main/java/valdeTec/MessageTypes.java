/*
 * String constants for the message type tags. Each C2S value here has a matching S2C value
 * (create_order, get_order, get_p_max_config). S2C_echo pairs with Echo.c2sEcho, which lives in a
 * separate class.
 */
package valdeTec;

public class MessageTypes {

    public static final String s2cEcho = "S2C_echo";
    public static final String s2cRegLogin = "S2C_reg_login";
    public static final String s2cInfo = "S2C_info";
    public static final String s2cHeartbeat = "S2C_heartbeat";
    public static final String s2cVerifyToken = "S2C_verify_token";
    public static final String s2cIapVerifyToken = "S2C_iap_verify_token";
    public static final String s2cConsumeIapItem = "S2C_consume_IAP_item";
    public static final String c2sCreateOrder = "C2S_create_order";
    public static final String s2cCreateOrder = "S2C_create_order";
    public static final String c2sGetOrder = "C2S_get_order";
    public static final String s2cGetOrder = "S2C_get_order";
    public static final String s2cPushGiftCardInfo = "S2C_push_gift_card_info";
    public static final String c2sGetPMaxConfig = "C2S_get_p_max_config";
    public static final String s2cGetPMaxConfig = "S2C_get_p_max_config";
    /**
     * The field name lacks the s2c prefix, but its value starts with S2C_ like the others.
     */
    public static final String updateOrderStatePush = "S2C_update_order_state";

}
