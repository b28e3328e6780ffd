package com.telvonor.c.im.session.extension;

/**
 * Type numbers of the app's custom messages, as written in the "type" key of the attachment JSON.
 */
public interface CustomAttachmentType {
    int Guide = 1;
    int Greetings = 2;
    int HeadResume = 3;
    int PostResume = 4;
    int QQ = 5;
    int System = 6;
    int Resume = 7;
    int ResumeState = 8;
    int Sticker = 9;
}
