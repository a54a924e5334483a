/*
 * Base for messages: keeps the server uid and an EnumSet of flags in memory, while header fields,
 * body and serialisation come from subclasses through Part and CompositeBody. setFlags works only
 * by calling setFlag once per flag, so a subclass that overrides setFlag sees every change one
 * flag at a time.
 */
package com.melletix.k9.mail;

import java.util.Date;
import java.util.EnumSet;
import java.util.Set;

/**
 * A mail message with a server uid and a set of flags.
 */
public abstract class Message implements Part, CompositeBody {
    protected String mUid;
    private final Set<Flag> mFlags = EnumSet.noneOf(Flag.class);

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public Set<Flag> getFlags() {
        // Returns a copy, so changing the returned set leaves the message's flags alone; copying
        // an EnumSet works even when it is empty.
        return EnumSet.copyOf(mFlags);
    }

    public boolean isSet(Flag flag) {
        return mFlags.contains(flag);
    }

    public void setFlag(Flag flag, boolean set) throws MessagingException {
        if (set) {
            mFlags.add(flag);
        } else {
            mFlags.remove(flag);
        }
    }

    public void setFlags(Set<Flag> flags, boolean set) throws MessagingException {
        for (Flag flag : flags) {
            setFlag(flag, set);
        }
    }

    /**
     * Frees what the message holds. A plain message holds nothing; messages of a store override this.
     */
    public void destroy() throws MessagingException {
    }

    public abstract String getMessageId();

    public abstract String getSubject();

    public abstract Date getSentDate();
}
