/*
 * Plain data holder for a server reply: a code, a message, an extra text field and a success flag.
 * EmptyResponse reuses it unchanged, and clone produces a shallow field-by-field copy.
 */
package com.calvira.sdk;

import java.io.Serializable;

public class ApiResponse implements Cloneable, Serializable {

    /**
     * A fixed value lets serialized instances still be read after compatible changes to the class.
     */
    private static final long serialVersionUID = 8332759807975698187L;

    private String code;

    private String exts;

    private String msg;

    /**
     * No getter or setter in this class touches success, so it keeps its default false unless
     * other code writes it.
     */
    private boolean success;

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public ApiResponse() {
    }

    public String getCode() {
        return this.code;
    }

    public String getExts() {
        return this.exts;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setCode(String str) {
        this.code = str;
    }

    public void setExts(String str) {
        this.exts = str;
    }

    public void setMsg(String str) {
        this.msg = str;
    }

    // Rethrows the original throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
