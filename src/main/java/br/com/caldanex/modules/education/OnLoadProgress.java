package br.com.caldanex.modules.education;

/** Told when a page of content starts and ends loading. */
public interface OnLoadProgress {
    void onStart();

    void onSuccess();
}
