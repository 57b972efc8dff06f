package requests;

import core.BaseModel;

/** Asks the game server for its time. */
public class TimeRequest extends BaseModel {
}
