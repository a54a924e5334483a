package com.dordalor.mail.mailstore;

import com.melletix.k9.mail.Flag;

public class LocalStore$23
{
    // Maps Flag ordinals to the case indices used by switches on Flag
    public static final int[] $SwitchMap$com$melletix$k9$mail$Flag = new int[Flag.values().length];
    
    static {
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.SEEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.FLAGGED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.ANSWERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.FORWARDED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$melletix$k9$mail$Flag[Flag.DELETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
