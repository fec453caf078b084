/*
 * Holds one online-list entry as plain strings. Its identity rests on id alone, so hash-based
 * collections treat two entries with the same id as one, whatever their nick, avatar, VIP flag or
 * guard level.
 */
package com.selvitec.livelibrary.model.bean;

/**
 * An entry of the room's online-user list (real user or robot).
 */
public class OnlineBean {
    private String id;
    private String avatar;
    private String nick;
    private String isVip;
    private String guardLvl;

    public OnlineBean() {
    }

    /**
     * Leaves guardLvl null; it can only be filled in afterwards through setGuardLvl.
     */
    public OnlineBean(String id, String avatar, String nick, String isVip) {
        this.id = id;
        this.avatar = avatar;
        this.nick = nick;
        this.isVip = isVip;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getGuardLvl() {
        return guardLvl;
    }

    public void setGuardLvl(String guardLvl) {
        this.guardLvl = guardLvl;
    }

    // same user = same id (lets duplicate entries be dropped)
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnlineBean)) return false;
        String other = ((OnlineBean) o).id;
        // Null-tolerant comparison: two entries whose ids are both null count as equal, while a
        // null id never equals a non-null one.
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashes only the id, with 0 for null, so it agrees with equals: entries that are equal by
        // id always share a hash.
        return id == null ? 0 : id.hashCode();
    }
}
