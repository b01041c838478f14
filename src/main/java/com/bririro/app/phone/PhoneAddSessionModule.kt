/*
 * Lets singleton-level code inject PhoneAddSession, which Hilt satisfies with PhoneAddSessionImpl.
 */
package com.bririro.app.phone

import G6.PhoneAddSessionImpl

import P7.PhoneAddSession

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class PhoneAddSessionModule {

    /**
     * This binding has no scope, so instance sharing follows PhoneAddSessionImpl's own scope.
     */
    @Binds
    abstract fun bindPhoneAddSession(impl: PhoneAddSessionImpl): PhoneAddSession
}
