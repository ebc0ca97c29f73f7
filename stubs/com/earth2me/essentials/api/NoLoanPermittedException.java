// Stand-in for Essentials' economy API: a subtraction that would take a balance below zero.
package com.earth2me.essentials.api;

public class NoLoanPermittedException extends Exception {
}
