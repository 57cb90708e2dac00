package com.prisanex.fragment;

// Empty placeholder class.
public final class EmptyNavigationStub { }
