package request;

import core.BaseModel;

/** Creates a server order for a catalogue entry before the billing flow starts. */
public class CreateOrderRequest extends BaseModel {
    public long goodsId;
    public String developerPayload;
}
