// Stand-in for the WeChat open SDK's ConstantsAPI: the command types of the requests the app sends.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_PAY_BY_WX = 5;
}
