/*
 * Spring MVC GET handlers that work with the HTTP session: one renders the main view, one counts
 * calls per session and returns JSON, one ends the session and one makes sure a session exists.
 * The counter lives only in the session, so after invalidation it restarts at 1.
 */
package com.valtavex.test;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class MainController
{
	@RequestMapping(value="/main", method = RequestMethod.GET)
	public ModelAndView showMain(HttpServletRequest request, Locale locale)
	{
		HttpSession session = request.getSession();
		session.setAttribute("test", "test");
		return new ModelAndView("main");
	}
	
	@ResponseBody
	@RequestMapping(value="/ajaxcall",method = RequestMethod.GET,produces = "application/json;charset=UTF-8")
	public String ajaxCall(HttpServletRequest request, Locale locale)
	{
		HttpSession session = request.getSession();
		// Null on the first call in a session or after invalidation.
		Integer numberOfCallsSoFar = (Integer) session.getAttribute("numberOfCalls");
		if (numberOfCallsSoFar == null)
		{
			numberOfCallsSoFar = 1;
		}
		else
		{
			numberOfCallsSoFar = numberOfCallsSoFar + 1;
		}
		session.setAttribute("numberOfCalls", numberOfCallsSoFar);
		// The count is quoted, so clients receive a JSON string such as "3", not a number.
		return "{\"result\": \"success\", \"numberOfCalls\": \""+numberOfCallsSoFar+"\"}";
	}
	
	@ResponseBody
	@RequestMapping(value="/invalidate",method = RequestMethod.GET,produces = "application/json;charset=UTF-8")
	public String invalidate(HttpServletRequest request)
	{
		// getSession() creates a session if none exists, so invalidate always has one to end.
		HttpSession session = request.getSession();
		session.invalidate();
		return "{\"result\": \"success\"}";
	}
	
	@ResponseBody
	@RequestMapping(value="/initialize",method = RequestMethod.GET,produces = "application/json;charset=UTF-8")
	public String initialize(HttpServletRequest request)
	{
		// An existing session is kept; a new one is created only when absent.
		request.getSession(true);
		return "{\"result\": \"success\"}";
	}
}
