/*
 * Shows one web page: newInstance puts only the URL into the fragment's arguments, and
 * onCreateView returns a plain WebView that loads it.
 */
package com.cydanix.commons.ui.webfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class WebFragment extends Fragment {

    public static WebFragment newInstance(String url, String title, boolean showTitle, boolean javaScriptEnabled) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        WebFragment fragment = new WebFragment();
        // Arguments, unlike fields, come back when the system recreates the fragment through its
        // no-argument constructor, so the URL survives.
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
