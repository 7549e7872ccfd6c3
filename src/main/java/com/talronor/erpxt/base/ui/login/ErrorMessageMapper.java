/*
 * Maps a numeric login error code to a message resource id. Codes 1 to 4 and 6 to 8 have their own
 * messages, and 5 or any other positive code gets the generic message. Zero or a negative code
 * gives 0; for example, 9 maps to generic and -1 to 0.
 */
package com.talronor.erpxt.base.ui.login;

import app.resources4.ResourceIds;

public class ErrorMessageMapper {
    public static int mapToMessageResource(int errorCode) {
        switch (errorCode) {
            case 1:
                return ResourceIds.login_error_code_1;
            case 2:
                return ResourceIds.login_error_code_2;
            case 3:
                return ResourceIds.login_error_code_3;
            case 4:
                return ResourceIds.login_error_code_4;
            case 5:
                return ResourceIds.login_error_generic;
            case 6:
                return ResourceIds.login_error_code_6;
            case 7:
                return ResourceIds.login_error_code_7;
            case 8:
                return ResourceIds.login_error_code_8;
            default:
                return (errorCode > 0) ? ResourceIds.login_error_generic : 0;
        }
    }
}
