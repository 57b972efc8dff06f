package core;

/** The base of the JSON models (ObdeTec.*) and of the requests sent to the game server. */
public class BaseModel {
}
