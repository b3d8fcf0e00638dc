/*
 * Fetches the note list from the note server on a background thread and hands the outcome to an
 * AsyncNoteServerListener on the main thread. makeURL builds a GET query from the base URL, with
 * fixed device, development and can_msk flags and an optional note_id. request reads the whole
 * response body. On HTTP 200 the body string goes to onComplete. Any other status, or an
 * exception, leaves resultStr null, and onError gets the message that request stored in errorMsg.
 */
package kr.dravevel.neostudioumpa.noteserver;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import kr.dravevel.neostudioumpa.common.Constants;
import kr.dravevel.sdk.util.NLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncNoteList extends AsyncTask<Void, Integer, Void>
{
	private static final int RETRY_LIMIT = 5;
	private static final String OWNER = "owner_id=";
	private static final String SECTION = "section_id=";
	private static final String NOTE = "note_id=";
	private static final String DEVICE = "device=";
	private static final String MOLESIKNE = "can_msk=";
	private static final String DEVELOPMENT = "development=";

	AsyncNoteServerListener listener;

	/**
	 * -1 means no note filter, and makeURL then leaves note_id out of the query.
	 */
	private int mNoteId = -1;

	/**
	 * Written by doInBackground and read by onPostExecute. A null value is what marks the request
	 * as failed.
	 */
	String resultStr = null;
	String errorMsg = null;
	Context context = null;

	public AsyncNoteList(final Context context, AsyncNoteServerListener listener, final int nNoteId)
	{
		this.listener = listener;
		mNoteId = nNoteId;
		this.context = context;
	};

	@Override
	protected Void doInBackground(Void... params)
	{
		resultStr = request();

		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);

		// Every path in request that returns null also sets errorMsg, although the stored message
		// can itself be null.
		if (resultStr == null) listener.onError(errorMsg);
		else listener.onComplete(context, resultStr);
	}

	public int getNoteId()
	{
		return mNoteId;
	}

	private String request()
	{
		HttpURLConnection conn = null;
		InputStream is = null;
		String result = null;

		try
		{
			conn = (HttpURLConnection) makeURL().openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoInput(true);
			conn.connect();
			StringBuffer sb = new StringBuffer();

			is = (conn.getResponseCode() == HttpURLConnection.HTTP_OK) ? conn.getInputStream() : conn.getErrorStream();
			if (is != null)
			{
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				String line;

				while ((line = br.readLine()) != null) sb.append(line);

				is.close();
			}

			// The body is read for error statuses too, so a JSON error response can supply
			// its "reason" text.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				String resp = sb.toString();
				NLog.d("Error : " + resp);

				JSONObject jObject = null;
				try { jObject = new JSONObject(resp); } catch (JSONException e) { }
				// A body that is not JSON, or has no "reason", leaves reason null, and the HTTP
				// status message is used instead.
				String reason = (jObject == null) ? null : jObject.optString("reason", null);

				if (reason == null)
				{
					errorMsg = conn.getResponseMessage();
				}
				else
				{ // error, status code != 200
					errorMsg = reason;
				}

				conn.disconnect();
			}
			else result = sb.toString(); // success
		}
		catch (Exception e)
		{
			// Covers connect and read timeouts and I/O failures. The result stays null, so
			// onPostExecute reports an error.
			errorMsg = e.getLocalizedMessage();
		}
		finally
		{
			try // close stream
			{
				// Exceptions during cleanup are swallowed so they cannot replace the result or
				// errorMsg already set.
				if (is != null) is.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (conn != null) conn.disconnect();
			}
			catch (Exception e)
			{
			}
		}

		return result;
	}

	private URL makeURL()
	{
		String addParam = "";
		addParam = Constants.NOTE_SERVER_BASE_URL + "?";

		String url  = addParam;

		// The query begins with "?&", for example
		// base?&device=android&development=false&can_msk=false&note_id=668.
		url = String.format("%s&device=android", url);
		url = String.format("%s&development=false", url);
		url = String.format("%s&can_msk=false", url);

		if ( mNoteId != -1 ) url += "&note_id=" + mNoteId;

		URL newUrl = null;
		try
		{
			// Spaces become %20 first. Because '%' is in the allowed set, Uri.encode keeps those
			// escapes and the ?&= separators, and percent-encodes any other character.
			String encoded = url.replace ( " ", "%20" );
			String allowedChars = "@#&=*+-_.,:!?()/~'%";
			encoded = Uri.encode ( encoded, allowedChars );

			newUrl = new URL( encoded );
		}
		catch ( MalformedURLException e )
		{
			e.printStackTrace ();
		}

		NLog.d( "makeURL = " + newUrl.toString () );
		return newUrl;
	}
}
