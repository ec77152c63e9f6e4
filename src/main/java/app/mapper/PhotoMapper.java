/*
 * Turns the photo URIs of a report step into ordered Attachment objects, each named after the last
 * path segment of its URI, and returns null when nothing can be attached.
 */
package app.mapper;

import android.net.Uri;
import android.text.TextUtils;

import app.claim.ReportStep;
import app.session2.FlowContext;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Attachment;

import java.util.ArrayList;
import java.util.List;

final class PhotoMapper {

    public static List<Attachment> buildPhotos(FlowContext context, ReportStep source) {
        if (context == null || source == null) return null;

        List<Uri> photos = source.getPhotoUris();
        if (photos == null || photos.size() == 0) return null;

        int lastOrder = 0;
        ArrayList<Attachment> attachments = null;

        for (Uri photo : photos) {
            List<String> segments = photo.getPathSegments();
            // The file name is the last path segment, so a URI ending in /photos/img_01.jpg gives
            // "img_01.jpg"; a URI with no segments is skipped.
            String fileName = segments != null && segments.size() > 0
                    ? segments.get(segments.size() - 1) : null;

            if (TextUtils.isEmpty(fileName)) continue;

            if (attachments == null) {
                attachments = new ArrayList<>();
            }

            Attachment attach = new Attachment();
            attach.setFileUri(photo);
            attach.setFileName(fileName);

            attachments.add(attach);

            // Order counts kept attachments only, starting at 0.
            attach.setOrder(lastOrder);
            lastOrder++;
        }

        // Null rather than an empty list when every URI was skipped.
        return attachments == null || attachments.isEmpty() ? null : attachments;
    }
}
