/*
 * Empty public class with no fields or methods.
 */
package com.quavetec.llpswzombie.PublicPool;

public class CachePool {

}
