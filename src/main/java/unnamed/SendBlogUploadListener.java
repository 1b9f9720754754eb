/*
 * Tracks the uploads for one blog post and posts the blog when all photos have uploaded. Upload
 * results arrive through onUploadOver and onUploadError. Failures and uploads of type 10 are
 * passed as messages to a Handler, whose callback marks or removes the draft. Finished photo
 * uploads add their URL to the activity's upload table. Once the table holds as many entries as
 * the photo list, an image JSON array is built and the post request is sent.
 */
package unnamed;

import android.os.Handler;

import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.bean.PicAttachment;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadListener;
import com.calnoto.weibo.upload.UploadTask;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

public final class SendBlogUploadListener
implements UploadListener {
    final SendBlogActivity activity;
    /**
     * Holds the most recently reported bean; the handler callback reads it when its message runs.
     */
    UploadBean bean = null;
    private float progress = 0.0f;
    /**
     * Keyed by the bean's filePath, so image dimensions can be found for each photo later.
     */
    private final Map<String, UploadBean> finishedBeans = new HashMap<String, UploadBean>();
    private Handler handler;

    public SendBlogUploadListener(SendBlogActivity sendBlogActivity) {
        this.activity = sendBlogActivity;
        // Handler without a Looper argument binds to the constructing thread, which must have a
        // Looper.
        this.handler = new Handler(new SendBlogUploadHandlerCallback(this));
    }

    @Override
    public final void uploadProgress(UploadBean uploadBean, String result) {
    }

    @Override
    public final void onUploadError(UploadBean uploadBean) {
        UploadTask uploadTask = uploadBean.getUploadTask();
        if (uploadTask != null) {
            // report each failed task only once
            if (uploadTask.isFailed()) return;
            uploadTask.setFailed(true);
        }
        this.bean = uploadBean;
        this.handler.sendEmptyMessage(11);
    }

    @Override
    public final String onUploadOver(UploadBean uploadBean, String result) {
        this.bean = uploadBean;
        // Each finished upload adds an equal share. With 4 photos that is 25 per upload; an empty
        // photo list makes the share infinite.
        this.progress+=100.0f / (float)SendBlogActivity.getPhotoList(this.activity).size();
        // Type 10 uploads only trigger draft removal and never touch the upload table.
        if (uploadBean.uploadType == 10) {
            this.handler.sendEmptyMessage(0);
        } else {
            SendBlogActivity.getUploadTable(this.activity).put(uploadBean.filePath, result);
            this.finishedBeans.put(uploadBean.filePath, uploadBean);
            UploadTask uploadTask = uploadBean.getUploadTask();
            if (uploadTask != null && uploadTask.isFailed()) {
                return result;
            }
            // all photos uploaded: build the image list and post the blog
            if (SendBlogActivity.getUploadTable(this.activity).size() == SendBlogActivity.getPhotoList(this.activity).size()) {
                this.progress = 100.0f;
                JSONArray imageArray = new JSONArray();
                for (int i = 0; i < SendBlogActivity.getPhotoList(this.activity).size(); ++i) {
                    String goodPath = ((PicAttachment)SendBlogActivity.getPhotoList(this.activity).get(i)).getGoodPath();
                    // Photos are looked up by getGoodPath, so entries are found only when that
                    // path equals the filePath used as the key.
                    String imageUrl = (String)SendBlogActivity.getUploadTable(this.activity).get(goodPath);
                    SendBlogActivity sendBlogActivity = this.activity;
                    UploadBean photoBean = this.finishedBeans.get(goodPath);
                    // If no bean was stored for that path, the dimensions of the bean that just
                    // finished are used.
                    if (photoBean == null) photoBean = uploadBean;
                    SendBlogActivity.appendImageJson(imageArray, imageUrl, photoBean.srcWidth, photoBean.srcHeight);
                }
                if (!imageArray.toString().equals("")) {
                    // Attach type 2 posts a status with images, type 4 posts graffiti, and any
                    // other type posts nothing.
                    if (SendBlogActivity.getAttachType(this.activity) == 2) {
                        SendBlogActivity.postStatusWithImages(this.activity, uploadBean, imageArray.toString());
                    } else if (SendBlogActivity.getAttachType(this.activity) == 4) {
                        SendBlogActivity.postGraffiti(this.activity, uploadBean, imageArray.toString());
                    }
                }
            }
        }
        // Progress is reported after every finished upload, including type 10 uploads.
        this.activity.updateDraftDataProgress(Double.toString(this.progress));
        return result;
    }

}
