/*
 * Wraps a typed data payload with a timestamp and a message, each field annotated with JsonKey.
 */
package model;

/******************************
 *** Class: Response<T>
 ******************************/
public class Response<T> {
	@json.JsonKey("")
	public long timestamp;
	@json.JsonKey("")
	public T data;
	@json.JsonKey("")
	public String message;
}
