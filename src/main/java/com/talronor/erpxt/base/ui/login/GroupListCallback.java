/*
 * Receives the group list that GroupCheckCallback asked LoginFlow to fetch, and acts for it
 * through the owner's fields. An empty list reports true to the owner's callback. Otherwise the
 * selection is passed on to LoginFlow.
 */
package com.talronor.erpxt.base.ui.login;

import app.support.AbstractResultCallback;

import com.talronor.erpxt.base.model.GroupInfo;

import java.util.List;

class GroupListCallback extends AbstractResultCallback<List<GroupInfo>> {
    final GroupCheckCallback owner;

    GroupListCallback(GroupCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void accepted(List<GroupInfo> groups) {
        // An empty list is the only path in this class that reports true, and it skips group
        // selection entirely.
        if (groups.size() == 0) {
            if (owner.callback != null) owner.callback.accepted(true);
            return;
        }

        if (groups.size() == 1) {
            GroupInfo selectedGroup = groups.get(0);
            owner.flow.saveSelectedGroup(owner.userName, selectedGroup);
        }
        owner.flow.chooseGroup(groups, owner.userName);
    }
}
