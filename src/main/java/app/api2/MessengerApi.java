/*
 * Retrofit endpoints for the message threads. A message with an attachment takes two calls:
 * uploadAttachment stores the file and answers a guid, which createThread or replyToThread then
 * send as attachmentGuid. Attachment content, logotype and office details arrive as plain text for
 * the caller to parse, and the boxed officeId of getOffice is left out of the query by Retrofit
 * when null.
 */
package app.api2;

import com.talronor.erpxt.base.model.MessageAttachmentFile;
import com.talronor.erpxt.base.model.MessageThread;
import com.talronor.erpxt.base.model.MessageThreadSortType;
import com.talronor.erpxt.base.model.MessageThreadStatus;
import com.talronor.erpxt.base.model.ThreadsCountInfo;
import com.talronor.erpxt.base.model.ThreadsList;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Message threads with the accounting office, their attachments and the office's details.
 */
public interface MessengerApi {

    @GET("api2/messenger/getthreadscount")
    Call<ThreadsCountInfo> getThreadsCount();

    /**
     * Paging here uses plain int skip and top, without the dollar sign of the filter parameter
     * beside them.
     */
    @GET("api2/messenger/getthreads")
    Call<ThreadsList> getThreads(@Query("skip") int skip, @Query("top") int top, @Query("sortType") MessageThreadSortType sortType,
                                 @Query("status") MessageThreadStatus status, @Query("$filter") String filter);

    @GET("api2/messenger/getthread")
    Call<MessageThread> getThread(@Query("threadId") String threadId);

    /** The attachment's content as text (Base64). */
    @GET("api2/messenger/getattachment")
    Call<String> getAttachment(@Query("attachmentId") String attachmentId);

    /** Answers the guid of the stored attachment. */
    @POST("api2/messenger/uploadattachment")
    Call<String> uploadAttachment(@Body MessageAttachmentFile file, @Query("fileName") String fileName);

    /**
     * The subject and content travel as query parameters, so they are URL-encoded into the request
     * line rather than sent in a body.
     */
    @POST("api2/messenger/createthread")
    Call<String> createThread(@Query("subject") String subject, @Query("content") String content, @Query("attachmentGuid") String guid);

    /**
     * replyToThread answers no body, so only the HTTP status tells whether the reply was stored.
     */
    @POST("api2/messenger/replytothread")
    Call<Void> replyToThread(@Query("threadId") String threadId, @Query("content") String content, @Query("attachmentGuid") String guid);

    /** The office's logotype as JSON text. */
    @GET("api2/messenger/getlogotype")
    Call<String> getLogotype(@Query("threadId") int threadId);

    /** The office's details as JSON text. */
    @GET("api2/messenger/getoffice")
    Call<String> getOffice(@Query("officeId") Integer officeId);
}
