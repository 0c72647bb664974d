package com.talnora.cn.ui.fragment.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.cn.ui.view.ChildContent;

/**
 * Holds the login pages: its view is the child container, the first page is LoginSelectFragment
 * tagged "LOGIN_SELECT", and every later page goes onto the child back stack.
 */
public class StackFragment extends Fragment {

	/**
	 * One id for the container view and the first transaction; both must use the same value.
	 */
	private static final int CHILD_CONTENT_ID = 789458;

	private ChildContent mChildContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a restore the child manager brings back its pages itself, so adding again would stack
		// a second first page.
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction()
					.add(CHILD_CONTENT_ID, new LoginSelectFragment(), "LOGIN_SELECT").commit();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new container each time; pages already added attach to it through the shared id.
		mChildContent = new ChildContent(getActivity(), CHILD_CONTENT_ID);
		return mChildContent;
	}

	public ChildContent getChildFragment() {
		return mChildContent;
	}

	/**
	 * Pops the current page, showing the previous one.
	 */
	public void goBack() {
		// The first page is not on the back stack, so on it this does nothing.
		getChildFragmentManager().popBackStack();
	}
}
