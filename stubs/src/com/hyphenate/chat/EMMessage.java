// Stand-in for the Hyphenate chat SDK: one chat message.
package com.hyphenate.chat;

public class EMMessage {
}
