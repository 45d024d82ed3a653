/*
 * Holds a named group of DevConfigInfo entries with a game id and an expand flag. Fields stay null
 * or false until set by a constructor or setter.
 */
package com.fenrotia.mobapad.http.entity;

import java.util.List;

public class ShareConfigGroup {
    String name;
    String game_id;

    public ShareConfigGroup() {
    }

    List<DevConfigInfo> list;

    /**
     * Leaves game_id null, so it has to be set separately with setGame_id.
     */
    public ShareConfigGroup(String name, List<DevConfigInfo> list) {
        this.name = name;
        this.list = list;
    }

    /**
     * Defaults to false, so isExpand() returns false until setExpand(true) is called.
     */
    boolean isExpand;
    public String getName() {
        return name;
    }


    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so changes made through it show in the group.
     */
    public List<DevConfigInfo> getList() {
        return list;
    }

    public void setList(List<DevConfigInfo> list) {
        this.list = list;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
