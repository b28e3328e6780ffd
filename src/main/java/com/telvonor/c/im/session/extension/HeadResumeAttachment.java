package com.telvonor.c.im.session.extension;

/**
 * Resume head card; the payload is the JSON of a ResumeInfo.
 */
public class HeadResumeAttachment extends JsonPayloadAttachment {

    HeadResumeAttachment() {
        super(CustomAttachmentType.HeadResume);
    }

    public HeadResumeAttachment(String resume) {
        super(CustomAttachmentType.HeadResume, resume);
    }
}
