/*
 * Logs a user in by posting form-encoded credentials to an SSO endpoint and returns the
 * `sso_credentials` query parameter from the redirect's Location header. `encodeForm` builds the
 * request body, and `extractSsoCredentials` parses the redirect. When no credentials come back,
 * text in the response body decides which TMPL exception is thrown. Each call opens its own
 * connection and always disconnects it.
 */
package app.tmpl.sso;

import sso.client.ClientConfig;
import sso.client.SsoClient;

import android.net.Uri;
import android.util.Pair;

import com.talronor.comarchcloudconnector.tmpl.exceptions.TMPLAccessDeniedException;
import com.talronor.comarchcloudconnector.tmpl.exceptions.TMPLAccountBlockedException;
import com.talronor.comarchcloudconnector.tmpl.exceptions.TMPLConnectionError;
import com.talronor.comarchcloudconnector.tmpl.exceptions.TMPLErrorException;
import com.talronor.comarchcloudconnector.tmpl.exceptions.TMPLException;
import com.talronor.comarchcloudconnector.tmpl.exceptions.TMPLRedirectErrorException;
import com.talronor.comarchcloudconnector.tmpl.exceptions.TMPLUnknownErrorException;

import app.errors.AuthErrorCode;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SsoLoginClient {

	private SsoClient.Environment2 listener;
	private final CloudDriveType driveType;
	private final ClientConfig settings;

	public SsoLoginClient(ClientConfig config, CloudDriveType driveType) {
		this.driveType = driveType;
		this.settings = config;
	}

	/**
	 * Returns null when the URI has no `sso_credentials` parameter.
	 */
	private String extractSsoCredentials(String uri) {
		return Uri.parse(uri).getQueryParameter("sso_credentials");
	}

	/**
	 * Pairs with a null value are dropped without a separator. For example, [("a","x y"),
	 * ("b",null), ("c","1")] gives "a=x+y&c=1". An empty list gives "" and a null list gives null.
	 */
	public String encodeForm(List<Pair<String, String>> parts) throws UnsupportedEncodingException {
		if (parts != null) {
			StringBuilder encodedForm = new StringBuilder();
			boolean first = true;
			for (Pair<String, String> pair : parts) {
				if (pair.second == null) {
					continue;
				}
				if (first) {
					first = false;
				} else {
					encodedForm.append("&");
				}
				encodedForm.append(URLEncoder.encode(pair.first, "UTF-8"));
				encodedForm.append("=");
				encodedForm.append(URLEncoder.encode(pair.second, "UTF-8"));
			}
			return encodedForm.toString();
		}
		return null;
	}

	public void setListener(SsoClient.Environment2 listener) {
		this.listener = listener;
	}

	/**
	 * `rid` is encoded here and again in `encodeForm`, so a space becomes "+" and then "%2B" in
	 * the body. A null user or password drops that field.
	 */
	public String login(String user, String password, String rid, String uri) throws TMPLException {
		int responseCode;
		String response = "";
		List<Pair<String, String>> parts = new ArrayList();
		try {
			parts.add(new Pair("rid", URLEncoder.encode(rid, "UTF-8")));
			parts.add(new Pair("sso-server", "authserver"));
			parts.add(new Pair("password", password));
			parts.add(new Pair("user", user));
		} catch (UnsupportedEncodingException e) {
			throw new TMPLUnknownErrorException(AuthErrorCode.UNKNOWN_ERROR_EXCEPTION.getCode());
		}
		HttpURLConnection httpURLConnection = null;
		try {
			URL url = new URL(uri);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setConnectTimeout(60000);
			httpURLConnection.setReadTimeout(60000);
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setDoInput(true);
			// The SSO credentials are taken from the redirect, so it must not be followed.
			httpURLConnection.setInstanceFollowRedirects(false);
			httpURLConnection.setDoOutput(true);
			OutputStream out = httpURLConnection.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
			writer.write(encodeForm(parts));
			writer.flush();
			writer.close();
			out.close();
			responseCode = httpURLConnection.getResponseCode();
			// Only 200 and 302 continue. Any other status, including other redirects, raises a
			// connection error.
			if (responseCode != 200 && responseCode != 302) {
				throw new TMPLConnectionError(AuthErrorCode.CONNECTION_ERROR.getCode());
			}
			BufferedReader bufferedReader = null;
			try {
				if (400 <= responseCode) {
					bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
				} else {
					bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
				}
				// Lines are joined without separators, so the substring checks below run on one
				// string.
				while (true) {
					String payload = bufferedReader.readLine();
					if (payload == null) {
						break;
					}
					response = response + payload;
				}
			} catch (IOException e2) {
				throw new TMPLConnectionError(AuthErrorCode.CONNECTION_ERROR.getCode());
			} finally {
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (IOException e4) {
					}
				}
			}
			// A 302 whose Location carries `sso_credentials` returns it. A 200, or a redirect
			// without it, falls through to the body checks.
			String location = httpURLConnection.getHeaderField("Location");
			String ticket = null;
			if (location != null) {
				ticket = extractSsoCredentials(location);
			}
			if (ticket != null) {
				return ticket;
			}
			if (response == null) {
				throw new TMPLUnknownErrorException(AuthErrorCode.UNKNOWN_ERROR_EXCEPTION.getCode());
			} else if (response.contains("blocked.html]") || response.contains("result_code=9051")) {
				throw new TMPLAccountBlockedException(AuthErrorCode.ACCOUNT_BLOCKED_EXCEPTION.getCode());
			} else if (response.contains("error.html]") || response.contains("error")) {
				throw new TMPLErrorException(AuthErrorCode.ERROR_EXCEPTION.getCode());
			} else if (response.contains("access_denied.html]")) {
				throw new TMPLAccessDeniedException(AuthErrorCode.ACCESS_DENIED_EXCEPTION.getCode());
			} else {
				throw new TMPLRedirectErrorException(AuthErrorCode.REDIRECT_ERROR_EXCEPTION.getCode());
			}
		} catch (IOException e3) {
			e3.printStackTrace();
			throw new TMPLConnectionError(AuthErrorCode.CONNECTION_ERROR.getCode());
		} finally {
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
	}
}
