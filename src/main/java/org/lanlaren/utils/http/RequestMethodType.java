/*
 * Names the request methods an HTTP call can be tagged with.
 */
package org.lanlaren.utils.http;

public enum RequestMethodType {
	PUT, GET, DELETE, UPDATE, POST
}
