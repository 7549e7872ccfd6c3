/*
 * Maps an ApiException to a message resource id: 0 for null or non-bookkeeping errors, otherwise
 * the German or general bookkeeping-error resource.
 */
package app.binding;

import app.resources4.ResourceIds;

import com.talronor.erpxt.base.model.ApiException;

public class BookkeepingErrorMapper {

    public int getErrorMessageId(ApiException ex){
        if (ex == null){
            return 0;
        }
        if (ex.isBookkeepingException()){
            return LocaleChecks.isGerman() ? ResourceIds.bookkeepingErrorGerman : ResourceIds.bookkeepingError;
        }
        return 0;
    }
}
