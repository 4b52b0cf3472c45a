// Stand-in for the Hyphenate chat SDK: told of the groups the signed-in user was put into.
package com.hyphenate;

public interface EMGroupChangeListener {
    void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage);
}
