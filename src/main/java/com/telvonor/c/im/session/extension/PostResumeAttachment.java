package com.telvonor.c.im.session.extension;

/**
 * Posted resume card; the payload is the JSON of a PostResumeInfo.
 */
public class PostResumeAttachment extends JsonPayloadAttachment {

    PostResumeAttachment() {
        super(CustomAttachmentType.PostResume);
    }

    public PostResumeAttachment(String resume) {
        super(CustomAttachmentType.PostResume, resume);
    }

    public String getResume() {
        return payload;
    }
}
