/*
 * A singleton that opens web pages in TQWebDlg dialogs over a stored Activity and forwards web
 * events to native code through mGLView's event queue. SetGLSurfaceView must be called first:
 * until mainActivity is set, the open methods return without doing anything. Each open call posts
 * work to the UI thread that builds a new dialog, shows it and loads the URL. The new dialog
 * replaces mWebDlg, which showWeb later re-shows.
 */
package com.IxteBex;

import android.app.Activity;
import android.util.Log;

public class TQWebAdapter {
    private TQWebDlg mWebDlg; /*!<  web对框 */
    private String strDestResPath;   /*!< 本地web文件路径 用于转换本地路径到web路径 */
    
    private Activity mainActivity=null;
    public static native int TQWebEvent(int nSubEventID, int wParam,
			int lParam);
    
    private TQWebAdapter(){}
    
    protected C3GLSurfaceView mGLView;/**< GL试图对象*/
    
	public void SetGLSurfaceView(final Activity context,final C3GLSurfaceView glView) {
		mainActivity = context;
		mGLView = glView;
	}
	
    private static TQWebAdapter instance = new TQWebAdapter();  
    public static TQWebAdapter sharedInstance() {  
        return instance;  
    }  
    
    public void setDestResPath(String DestResPath){
    	strDestResPath = DestResPath;
    }

    /**
     * Ignores an empty URL. With bscale set, the dialog's width and height ratios are both set to
     * 85 and its title visibility setter is called before it is shown.
     */
    public void openWeb(final String strUrl, final String strTitle, final boolean bscale) {
    	if(mainActivity == null)
    		return;
    	
    	if ("".equals(strUrl))
    		return;
    	
    	mainActivity.runOnUiThread(new Runnable() {

    		@Override
    		public void run() {
    			mWebDlg = new TQWebDlg(mainActivity);
                
                if(bscale == true){
                   mWebDlg.setWidthRatio(85);
                   mWebDlg.setHeightRatio(85);
                   mWebDlg.setTitlesetVisibility();
                }
                mWebDlg.show();
    			mWebDlg.loadURL(strUrl,strTitle);
    		}
    	});
    }
    
    public void openLocalWeb(String strFilePath, final String strTitle) {
    	if(mainActivity == null)
    		return;
    	
    	if ("".equals(strFilePath)){
    		return;
    	}
    	
    	String sTmp = "file://" + strDestResPath + "/" + strFilePath;
    	sTmp.replaceAll("//", "/");
    	final String strURL = sTmp;
    	
    	mainActivity.runOnUiThread(new Runnable() {

    		@Override
    		public void run() {
    			mWebDlg = new TQWebDlg(mainActivity);
    			mWebDlg.show();
    			mWebDlg.loadURL(strURL, strTitle);
    		}
    	});
    }
    
    public void openLocalWebWithFullPath(String strFileFullPath, final String strTitle){
    	if(mainActivity == null)
    		return;
    	
    	if (strFileFullPath.isEmpty()){
    		return;
    	}
    	
    	final String strURL = "file://" + strFileFullPath;
    	
    	Log.d("webManage", "show local web: " + strURL);
    	
    	mainActivity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			mWebDlg = new TQWebDlg(mainActivity);
    			mWebDlg.show();
    			mWebDlg.loadURL(strURL, strTitle);
    		}
    	});
    }
    
    public void showWeb(){
    	// Does nothing until an earlier open call has run on the UI thread and created a dialog.
    	if(mWebDlg != null){
    		mWebDlg.show();
    	}
    }
    
    /**
     * The queued Runnable sends this call's own arguments, whatever later calls come before it
     * runs. Always returns 0.
     */
    public int TQWebEvent2JniCall(final int nEventID, final int wParam, final int lParam){
		// The native call is queued on mGLView rather than made on the caller's thread, so
		// SetGLSurfaceView must already have supplied the view.
		mGLView.queueEvent(new Runnable() {
			@Override
			 public void run() {
			    TQWebEvent(nEventID, wParam, lParam);
		 }
        });
     return 0;
	}
}
