package web;

/** The object the page sees as "android". The page calls nothing on it. */
public class JsInterface {}
