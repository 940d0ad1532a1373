import java.applet.Applet;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

public class SubmitToServer extends Applet {

	/**
	 *	Send the value to the server.
	 *	<P>
	 *	The host part is extracted from the <TT>sHost</TT> argument.
	 *	Then, a specially formated request string is built using the <TT>sSelection</TT>,
	 *	the <TT>sField</TT>, the <TT>sValue</TT> and the <TT>sTimeStampType</TT> parameter.
	 *	<P>
	 *	The start of the server's response is returned. If the operation fails,
	 *	the 'E' string is returned.
	 */

	public String Send(String sHost, String sSelection, String sField, String sValue, String sTimeStampType) {
		String sError = "";

		String sFormattedValue = "";
		if (sValue != null)
			sFormattedValue = URLEncoder.encode(sValue);

		// Any query already on the host is dropped, so "page?x=1" becomes "page" before the new
		// parameters are added.
		int nSeparator = sHost.indexOf("?");
		if (0 <= nSeparator)
			sHost = sHost.substring(0, nSeparator);

		sHost = sHost + "?action=update&instance_id=" + getParameter("instance_id");
		sHost = sHost + "&AT=" + sSelection;
		sHost = sHost + "&V=\"" + sFormattedValue + "\"";
		sHost = sHost + "&P=" + sField;
		sHost = sHost + "&DT=" + sTimeStampType;

		// Send the message to the server.
		try {
			URL uURL = new URL(sHost);
			InputStream isContent = (InputStream) uURL.getContent();

			// Reads the start of the answer, at most 1024 bytes, until they are there or the answer ends.
			int nLimit = 1024, nRead = 0, nCount;
			byte pbSpace[] = new byte[nLimit];
			try {
				while (0 < (nCount = isContent.read(pbSpace, nRead, nLimit - nRead)))
					nRead += nCount;
			} finally {
				isContent.close();
			}

			// Recompose the result string.
			sError = new String(pbSpace, 0, nRead);
		} catch (Exception except) {
			// Any failure, including a malformed URL, yields "E".
			sError = "E";
		}

		return sError;
	}

}
