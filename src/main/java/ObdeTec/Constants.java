package ObdeTec;

import java.util.List;

import annotations.JsonKey;
import core.BaseModel;
import util.StringCodec;

/**
 * Holds a list of topics and the topic-related constants.
 */
public class Constants extends BaseModel {

    /** Holds a list of topics. */
    @JsonKey("") public List<String> topics;

    //--------------------------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------------------------

    public static final String EXCHANGE;
    public static final String EMPTY;
    public static final String SUBSCRIBE;

    static {
        EXCHANGE = StringCodec.decode(new byte[]{},
                "");
        EMPTY = StringCodec.decode(new byte[]{}, "");
        SUBSCRIBE = StringCodec.decode(new byte[]{},
                "");
    }
}
