package com.payu.upisdk.upi;

public final class a {
    /** Appends the class's canonical name and then the text. */
    public static StringBuilder a(Class<?> clazz, StringBuilder builder, String text) {
        return builder.append(clazz.getCanonicalName()).append(text);
    }
}
