/*
 * Posts a serialized feature-game click request to the uri2 endpoint over HTTP and parses the body
 * back into a click response. Each call builds its own client with connect and read timeouts and
 * shuts its connection manager down when done. A non-200 status or any exception yields null, so
 * callers must treat null as failure.
 */
package com.dorlalio.featuregame;

import android.content.Context;

import java.net.SocketException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class FetchManager {
    static Context mContext = null;
    public static String uri = "http://feature.example:8090/feature/f";
    public static String uri2 = "http://feature.example:8090/feature/c";
    

    public static Featuregame.FeatrueGameClickResponse connect(Featuregame.FeatrueGameClickRequest req)
    {
    	Featuregame.FeatrueGameClickResponse response = null;
    	// Both timeouts are in milliseconds, so 20000 is 20 seconds.
    	int timeoutConnection = 20000;
        int timeoutSocket = 20000;
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        HttpClient httpclient = new DefaultHttpClient(httpParameters);
        HttpPost post = new HttpPost(uri2);
        ByteArrayEntity entity = new  ByteArrayEntity(req.toByteArray());
        post.setEntity(entity);

        byte[] b = null;
		try {
			
				HttpResponse httpresponse = httpclient.execute(post);
				// On a non-200 status the request is aborted and b stays null, so no parse is
				// tried and null is returned.
				if (httpresponse.getStatusLine().getStatusCode() != 200) {
					post.abort();
				} else {
					b = EntityUtils.toByteArray(httpresponse.getEntity());
				}
				if ( b != null)
				{
			        response = Featuregame.FeatrueGameClickResponse.parseFrom(b);
				}
			
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path and releases the connection whether the post succeeded, failed or
			// threw.
			httpclient.getConnectionManager().shutdown();
		}
		
    	return response;
    }

}
