/*
 * Drives the controller through MockMvc with one mock session shared by every request in a test,
 * checking that the call count rises per session, restarts after invalidation, survives
 * initialization, and that the main page forwards to its view.
 */
package com.valtavex.test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.WebMvcTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

@WebMvcTest(MainController.class)
public class MainControllerTest
{
	@Autowired
	private MockMvc mvc;

	/**
	 * Default JUnit Jupiter lifecycle builds a new test instance per method, so each test starts
	 * with a fresh session and count.
	 */
	private MockHttpSession session = new MockHttpSession();

	private void call(String url, String count) throws Exception
	{
		// With a null count the response must lack numberOfCalls; otherwise its value must match
		// the given string.
		mvc.perform(get(url).session(session)).andExpect(jsonPath("$.result").value("success")).andExpect(count == null ? jsonPath("$.numberOfCalls").doesNotExist() : jsonPath("$.numberOfCalls").value(count));
	}

	@Test
	public void countsCallsInOneSession() throws Exception
	{
		call("/ajaxcall", "1");
		call("/ajaxcall", "2");
	}

	@Test
	public void invalidateRestartsCount() throws Exception
	{
		call("/ajaxcall", "1");
		call("/invalidate", null);
		call("/ajaxcall", "1");
	}

	@Test
	public void initializeKeepsSession() throws Exception
	{
		call("/ajaxcall", "1");
		call("/initialize", null);
		call("/ajaxcall", "2");
	}

	@Test
	public void mainForwardsToView() throws Exception
	{
		mvc.perform(get("/main").session(session)).andExpect(forwardedUrl("/WEB-INF/views/main.jsp")).andExpect(request().sessionAttribute("test", "test"));
	}
}
