// Stand-in for the Hyphenate chat SDK: the body of a chat message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
