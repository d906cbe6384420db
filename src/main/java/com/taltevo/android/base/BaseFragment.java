package com.taltevo.android.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Request;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;

/**
 * The base of the app's fragments: its title comes from the "displayName" argument and its
 * requests go through the app's request queue.
 */
public class BaseFragment extends Fragment {

    protected String mActionBarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mActionBarTitle = getArguments().getString("displayName");
        }
    }

    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    public void setTitle(String title) {
        getActivity().setTitle(title);
    }

    public void executeRequest(Request request) {
        RestRequestManager.addRequest(request, this);
    }

    public void executeCancel(Request request) {
        request.cancel();
    }
}
