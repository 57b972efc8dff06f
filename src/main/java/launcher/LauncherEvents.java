package launcher;

/**
 * 记录用户在启动器上的操作
 */
public class LauncherEvents {
    /** 启动器应用启动 */
    public static final String appStart = util.StringDecoder.decode(new byte[]{}, "");
    /** 游戏框体开始初始化 */
    public static final String frameStart = util.StringDecoder.decode(new byte[]{}, "");
    /** 框体中游戏链接开始初始化 */
    public static final String frameSocketStart = util.StringDecoder.decode(new byte[]{}, "");
    /** 框体中游戏链接已连接 */
    public static final String frameSocketConnected = util.StringDecoder.decode(new byte[]{}, "");
    /** 框体中用户登录开始 */
    public static final String frameLoginStart = util.StringDecoder.decode(new byte[]{}, "");
    /** 框体中用户登录完成 */
    public static final String frameLoginSucceed = util.StringDecoder.decode(new byte[]{}, "");
    /** 启动器启动游戏 */
    public static final String appGameStart = util.StringDecoder.decode(new byte[]{}, "");
    /** 空参数 */
    public static final String blank = util.StringDecoder.decode(new byte[]{}, "");
    /** 步骤记录 */
    public static final String step = util.StringDecoder.decode(new byte[]{}, "");
}
