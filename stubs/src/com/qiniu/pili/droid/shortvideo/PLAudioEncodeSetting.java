// Stand-in for the Qiniu short-video SDK (not served by a public registry): audio encoding settings.
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
}
