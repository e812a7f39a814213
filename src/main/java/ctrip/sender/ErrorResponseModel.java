/*
 * Holds an error's code and message in public fields, readable through getters, with only the code
 * settable by a method.
 */
package ctrip.sender;

/**
 * An error answer: the server's {code, message} body, or a local failure code (e.g. 22 for an
 * unreadable answer).
 */
public class ErrorResponseModel {
	public int code;
	public String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}
}
