package com.dream.keigezhushou;

import com.dream.keigezhushou.Activity.MusicPlayback.service.PlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/** The set-up most test classes share: the backend stand-in, the device's PlayService, and nothing left on its way. */
public abstract class Hosted {

    protected PlayService service;

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @Before
    public void device() {
        service = Host.playService();
    }

    @After
    public void settle() {
        Host.settle();
    }
}
