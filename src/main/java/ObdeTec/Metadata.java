package ObdeTec;

import core.BaseModel;

public class Metadata extends BaseModel { }
