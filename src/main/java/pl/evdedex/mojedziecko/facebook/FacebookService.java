/*
 * Shares app moments to the user's Facebook through Graph API requests. A single moment becomes a
 * feed post when it has no image, or a photo upload when it does. An album becomes one batch of
 * such requests, whose callbacks share the requestSize, currentRequest and succeededRequests
 * counters; the last callback to complete shows the result toast and resets the counters. Each
 * share shows a non-cancelable progress dialog that the callbacks dismiss. A permission error
 * (code 10) posts a login request event on the bus, and createAlbum announces a new album's id the
 * same way.
 */
package pl.evdedex.mojedziecko.facebook;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.database.DatabaseDataSource;
import pl.evdedex.mojedziecko.event.FacebookAlbumCreatedEvent;
import pl.evdedex.mojedziecko.event.FacebookLoginRequestEvent;
import pl.evdedex.mojedziecko.model.Moment;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.Ln;

public class FacebookService {

    /**
     * shareAlbum refuses lists longer than this instead of splitting them.
     */
    private static final int MAX_REQUESTS_IN_BATCH = 50;

    /**
     * Used for dialogs, string resources and toasts from the callbacks.
     */
    protected Context context;
    @Inject
    DatabaseDataSource dataSource;
    @Inject
    EventBus bus;
    /**
     * Batch counters: requestSize is set by shareAlbum, currentRequest counts completed callbacks,
     * and succeededRequests counts those that returned an id.
     */
    private int requestSize = 0;
    private int currentRequest = 0;
    private int succeededRequests = 0;
    /**
     * Replaced by each share; callbacks dismiss whichever dialog is current when they complete.
     */
    private ProgressDialog progressDialog;

    public FacebookService(Context context) {
        // Fills bus and dataSource before any method can use them.
        Injector.inject(this);
        this.context = context;
    }

    /**
     * With no image path the description is posted as text; otherwise the image is uploaded with
     * the description as caption. A FileNotFoundException is only logged, and no dialog or request
     * follows.
     */
    public void shareMoment(Moment moment) {
        if (moment.getPathToMiniatureImage() == null) {
            publishPostRequest(moment.getDescription());
        } else {
            try {
                uploadPhotoRequest(new File(moment.getPathToMiniatureImage()), moment.getDescription());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the feed request, shows the progress dialog and sends it; the callback decides which
     * toast or event ends the share.
     */
    private void publishPostRequest(String text) {
        GraphRequest.Callback callback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {

                if (response.getError() != null) {
                    progressDialog.dismiss();
                    Ln.d("Post publish error: " + response.getError());
                    // Code 10 is treated as missing permission: instead of a toast, a login for
                    // publish_actions is requested.
                    if (response.getError().getErrorCode() == 10) {
                        Ln.d("Permission error");
                        bus.post(new FacebookLoginRequestEvent(FacebookLoginType.PUBLISH,
                                Arrays.asList("publish_actions")));
                    } else {
                        Toast.makeText(context, context.getString(R.string.msg_moment_share_failed), Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        // Success means a non-empty "id"; a missing key throws JSONException and
                        // takes the failure path.
                        String postId = response.getJSONObject().getString("id");
                        if (!TextUtils.isEmpty(postId)) {
                            Ln.d("Post id: " + postId);
                            progressDialog.dismiss();
                            Toast.makeText(context, context.getString(R.string.msg_moment_shared), Toast.LENGTH_LONG).show();
                        } else {
                            momentShareFailedAction();
                            Ln.d("Post not published");
                        }
                    } catch (JSONException e) {
                        momentShareFailedAction();
                        e.printStackTrace();
                    }
                }
            }
        };

        Bundle bundle = new Bundle();
        bundle.putString("message", text);

        GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(),
                "/me/feed", bundle, HttpMethod.POST, callback);

        showShareMomentProgressDialog(context.getString(R.string.msg_sending_moment));
        graphRequest.executeAsync();
    }

    /**
     * Builds the request without sending it, for use in an album batch; its callback only updates
     * the shared counters.
     */
    private GraphRequest getPublishPostRequest(String text) {
        GraphRequest.Callback callback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                // Counted before the result is checked, so failures also move the batch toward
                // completion.
                currentRequest++;
                if (response.getError() != null) {
                    Ln.d("Post publish error: " + response.getError());
                    if (response.getError().getErrorCode() == 10) {
                        Ln.d("Permission error");
                    }
                } else {
                    try {
                        String postId = response.getJSONObject().getString("id");
                        if (!TextUtils.isEmpty(postId)) {
                            Ln.d("Post id: " + postId);
                            succeededRequests++;
                        } else {
                            Ln.d("Post not published");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // if all requests are completed
                if (currentRequest == requestSize && progressDialog.isShowing()) {
                    // if all requests completed successfully
                    if (succeededRequests == requestSize) {
                        // Worked case: with 3 requests that all return ids, the third callback
                        // sees currentRequest 3 equal to requestSize 3 and succeededRequests 3, so
                        // the album-shared toast is shown; one failure gives the album-failed
                        // toast.
                        Toast.makeText(context, context.getString(R.string.msg_album_shared), Toast.LENGTH_LONG).show();
                    } else {
                        // some requests failed due to various reasons
                        Toast.makeText(context, context.getString(R.string.msg_album_share_failed), Toast.LENGTH_LONG).show();
                    }
                    // Reset so the next album starts counting from zero; requestSize is
                    // overwritten by the next shareAlbum.
                    currentRequest = 0;
                    succeededRequests = 0;
                    progressDialog.dismiss();
                }
            }
        };

        Bundle bundle = new Bundle();
        bundle.putString("message", text);

        return new GraphRequest(AccessToken.getCurrentAccessToken(),
                "/me/feed", bundle, HttpMethod.POST, callback);
    }

    /**
     * Single-photo share; null graph path and null extra parameters leave the target and options
     * to the SDK's defaults.
     */
    private void uploadPhotoRequest(File file, String description) throws FileNotFoundException {
        GraphRequest.Callback callback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (response.getError() != null) {
                    progressDialog.dismiss();
                    Ln.d("Photo upload error: " + response.getError());
                    if (response.getError().getErrorCode() == 10) {
                        Ln.d("Permission error");
                        bus.post(new FacebookLoginRequestEvent(FacebookLoginType.PUBLISH,
                                Arrays.asList("publish_actions")));
                    } else {
                        Toast.makeText(context, context.getString(R.string.msg_moment_share_failed), Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        String imageId = response.getJSONObject().getString("id");
                        if (!TextUtils.isEmpty(imageId)) {
                            progressDialog.dismiss();
                            Ln.d("https://www.facebook.com/photo.php?fbid=" + imageId);
                            Toast.makeText(context, context.getString(R.string.msg_moment_shared), Toast.LENGTH_LONG).show();
                        } else {
                            momentShareFailedAction();
                            Ln.d("Photo not uploaded");
                        }
                    } catch (JSONException e) {
                        momentShareFailedAction();
                        e.printStackTrace();
                    }
                }
            }
        };

        // Building the request can throw FileNotFoundException, which propagates before any dialog
        // is shown.
        GraphRequest graphRequest = GraphRequest.newUploadPhotoRequest(AccessToken.getCurrentAccessToken(),
                null, file, description, null, callback);

        showShareMomentProgressDialog(context.getString(R.string.msg_sending_moment));
        graphRequest.executeAsync();
    }

    /**
     * Like getPublishPostRequest, but uploads the image to the given album's photos edge and
     * shares the same counters.
     */
    private GraphRequest getPhotoToAlbumRequest(File file, String description, String albumId) throws FileNotFoundException {
        GraphRequest.Callback callback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                currentRequest++;

                if (response.getError() != null) {
                    Ln.d("Photo upload error: " + response.getError());
                    if (response.getError().getErrorCode() == 10) {
                        Ln.d("Permission error");
                    }
                    // Code 803 is logged as a missing album and counts as a failed request.
                    if (response.getError().getErrorCode() == 803) {
                        Ln.d("Album does not exists");
                    }
                } else {
                    try {
                        String imageId = response.getJSONObject().getString("id");
                        if (!TextUtils.isEmpty(imageId)) {
                            succeededRequests++;
                            Ln.d("https://www.facebook.com/photo.php?fbid=" + imageId);
                        } else {
                            Ln.d("Photo not uploaded");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // if all requests are completed
                if (currentRequest == requestSize && progressDialog.isShowing()) {
                    // if all requests completed successfully
                    if (succeededRequests == requestSize) {
                        Toast.makeText(context, context.getString(R.string.msg_album_shared), Toast.LENGTH_LONG).show();
                    } else {
                        // some requests failed due to various reasons
                        Toast.makeText(context, context.getString(R.string.msg_album_share_failed), Toast.LENGTH_LONG).show();
                    }
                    currentRequest = 0;
                    succeededRequests = 0;
                    progressDialog.dismiss();
                }
            }
        };

        return GraphRequest.newUploadPhotoRequest(AccessToken.getCurrentAccessToken(),
                "/" + albumId + "/photos", file, description, null, callback);
    }

    public void shareAlbum(List<Moment> momentList, final String albumId) {
        // max size of facebook api batch is 50 requests
        if (momentList.size() > MAX_REQUESTS_IN_BATCH) {
            Toast.makeText(context, context.getString(R.string.msg_too_many_moments), Toast.LENGTH_LONG).show();
        } else {
            // Set from the whole list before filtering, so empty items and moments whose file
            // cannot be opened are included in the expected count.
            requestSize = momentList.size();
            ArrayList<GraphRequest> graphRequestList = new ArrayList<>();
            for (Moment moment : momentList) {
                // Empty items get no request.
                if (!moment.isEmptyItem()) {
                    if (moment.getPathToMiniatureImage() != null) {
                        try {
                            graphRequestList.add(getPhotoToAlbumRequest(
                                    new File(moment.getPathToMiniatureImage()),
                                    moment.getDescription(), albumId));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        graphRequestList.add(getPublishPostRequest(moment.getDescription()));
                    }
                }
            }

            // The dialog is shown and the batch sent only if at least one request was built.
            if (graphRequestList.size() > 0) {
                showShareMomentProgressDialog(context.getString(R.string.msg_sending_album));
                // Sends all requests in one batch; each request's own callback runs as its
                // response arrives.
                new GraphRequest().executeBatchAsync(graphRequestList);
            }
        }
    }

    /**
     * Creates an album with the given name; on success its id is posted as
     * FacebookAlbumCreatedEvent. No progress dialog is shown.
     */
    public void createAlbum(String name) {
        GraphRequest.Callback callback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {

                if (response.getError() != null) {
                    Ln.d("Album create error: " + response.getError());
                    Toast.makeText(context, context.getString(R.string.msg_album_share_failed), Toast.LENGTH_LONG).show();
                    // The failure toast is always shown; code 10 additionally requests a read
                    // login for user_photos.
                    if (response.getError().getErrorCode() == 10) {
                        Ln.d("Permission error");
                        bus.post(new FacebookLoginRequestEvent(FacebookLoginType.READ,
                                Arrays.asList("user_photos")));
                    }
                } else {
                    try {
                        String albumId = response.getJSONObject().getString("id");
                        if (!TextUtils.isEmpty(albumId)) {
                            Ln.d("Album id: " + albumId);
                            bus.post(new FacebookAlbumCreatedEvent(albumId));
                        } else {
                            Ln.d("Album not created");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        Bundle bundle = new Bundle();
        bundle.putString("name", name);

        GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(),
                "/me/albums", bundle, HttpMethod.POST, callback);
        graphRequest.executeAsync();
    }

    /**
     * The parameter becomes the dialog title; non-cancelable so the user cannot close it while
     * requests run.
     */
    private void showShareMomentProgressDialog(String albumTitle) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(albumTitle);
        progressDialog.setMessage(context.getString(R.string.msg_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Dismisses only a visible dialog, then shows the moment-failed toast.
     */
    private void momentShareFailedAction() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(context, context.getString(R.string.msg_moment_share_failed), Toast.LENGTH_LONG).show();
    }
}
