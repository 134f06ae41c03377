/*
 * Fetches notices from the server as tab-separated text and keeps both the full list and the first
 * usable entry. getNoticeFromServer sends a GET with the given user agent, accepts only status 200
 * and decodes the body as MS932; any failure is logged and treated as an empty body. Lines split
 * on CRLF become UnitNotifyData entries, and the first entry fills the notice id, date, title and
 * message, which are set to -1 or null when nothing usable arrives.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import jp.mideren.kids.libs.http.service.HappyKidsUpdateNotice;
import jp.mideren.kids.libs.tools.WebStartUrl;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class UnitUpdateNotice extends HappyKidsUpdateNotice {

    private final static String LOG_TAG = "UnitUpdateNotice";

    /**
     * After a fetch, holds the first entry's message.
     */
    public String mNoticeMessage                 = null;
    /**
     * Replaced only when a non-empty body arrives, so after a failed fetch it keeps the earlier
     * list.
     */
    public ArrayList<UnitNotifyData> mNotifyList = null;

    @Override
    public boolean getNoticeFromServer( String userAgent, WebStartUrl notifyUrl ) {

        HttpClient httpClient = new DefaultHttpClient();
        HttpParams params = httpClient.getParams();

        // タイムアウトの設定
        HttpConnectionParams.setConnectionTimeout( params, 2000 );
        // Alongside the 2000 ms connect timeout, each read may wait up to 600000 ms, which is ten
        // minutes.
        HttpConnectionParams.setSoTimeout( params, 600000 );
        String cgiUrl = notifyUrl.getStartUrl();
        String resBody = null;

        try {
            final HttpGet request = new HttpGet( cgiUrl );
            request.setHeader( "User-Agent", userAgent );
            ResponseHandler<String> responseHandler = new ResponseHandler<String>() {

                public String handleResponse( HttpResponse response ) throws ClientProtocolException, IOException {

                    StatusLine status = response.getStatusLine();
                    // A missing status or any code other than 200 throws; the catch below logs it
                    // and leaves resBody null.
                    if ( status == null ) {
                        throw new RuntimeException( "No status header" );
                    }
                    final int code = status.getStatusCode();
                    if ( code == HttpStatus.SC_OK ) {
                        return EntityUtils.toString( response.getEntity(), "MS932" );
                    } else {
                        throw new RuntimeException( "Bad http status (" + code + ")" );
                    }
                }
            };
            resBody = httpClient.execute( request, responseHandler );
        } catch ( Exception excp ) {
            Log.e( LOG_TAG, "Exception", excp );
        } finally {
            // Runs whether or not the request failed, releasing the client's connections.
            httpClient.getConnectionManager().shutdown();
        }

        int readId        = -1;
        String readDate   = null;
        String readTitle  = null;
        String readBody   = null;

        if ( resBody != null && resBody.length() > 0 ) {

            // tsvデータを行ごとに分割
            String[] noticeString = resBody.trim().split( "\r\n" );
            mNotifyList = new ArrayList<UnitNotifyData>();
            // Only CRLF ends a record. For example, "7\tA\tB\tC" becomes id 7 and "x\tA\tB\tC" is
            // skipped because its id does not parse. "7\tA\tB\t" still counts, because the -1
            // limit keeps the trailing empty field.
            for ( int i = 0; i < noticeString.length; i++ ) {
                UnitNotifyData notifyData = new UnitNotifyData();
                // Each line needs at least four tab-separated fields and an integer first field.
                // Other lines are skipped.
                String [] reciveData = noticeString[i].split( "\t", -1 );
                if ( reciveData.length < 4 ) {
                    continue;
                }
                //１つ目ID ２つ目日付 ３つ目題 ４つ目内容
                try {
                    notifyData.setNoticeId( Integer.parseInt( reciveData[0].trim() ) );
                } catch ( NumberFormatException excp ) {
                    continue;
                }
                notifyData.setNoticeDate( reciveData[1].trim() );
                notifyData.setNoticeTitle( reciveData[2].trim() );
                notifyData.setNoticeMessage( reciveData[3].trim() );
                mNotifyList.add( notifyData );
            }

            // 内部保持設定
            if ( !mNotifyList.isEmpty() ) {
                // The first valid line becomes the current notice.
                readId = mNotifyList.get( 0 ).getNoticeId();
                readDate = mNotifyList.get( 0 ).getNoticeDate();
                readTitle = mNotifyList.get( 0 ).getNoticeTitle();
                readBody = mNotifyList.get( 0 ).getNoticeMessage();
            }
        }

        // The fields get -1 or null when the fetch failed, the body was empty or no line was
        // valid.
        mNoticeId = readId;
        mNoticeDate = readDate;
        mNoticeTitle = readTitle;
        mNoticeMessage = readBody;

        // The result depends only on the first entry's id: a first line with id -1 gives false
        // even though mNotifyList has entries.
        return mNoticeId >= 0 ? true : false;
    }
}
