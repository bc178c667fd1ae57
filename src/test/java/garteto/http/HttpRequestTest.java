/*
 * Checks that buildFullUrl form-encodes query values and drops a value that is only blank.
 */
package garteto.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    @Test
    public void fullUrlFormEncodesTheQueryAndSkipsBlankValues() throws Exception {
        HttpRequest request = new HttpRequest(HttpMethod.POST, "https://auth.host/auth/login/request")
                .addQuery("mobileNumber", "+98 912")
                .addQuery("loginToken", " ");

        // "+" is encoded as %2B, the space becomes "+", and the blank loginToken is left out
        // altogether.
        assertEquals("https://auth.host/auth/login/request?mobileNumber=%2B98+912", request.buildFullUrl());
    }
}
