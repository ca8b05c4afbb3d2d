/*
 * An empty class with no fields or methods; it only declares the type name.
 */
package com.eltevio.dgc.entity.api;

public class GetActsApi {
}
