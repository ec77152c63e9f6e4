package app.di;

import app.solvovan.RetrieveLinkedProfilePoliciesUseCase;

/**
 * Provides RetrieveLinkedProfilePoliciesUseCase from SolvoVanModule#getRetrieveLinkedProfilePoliciesUseCase().
 */
public final class SolvoVanModule_RetrieveLinkedProfilePoliciesUseCaseFactory
implements dagger.internal.Factory {

    private final SolvoVanModule source;

    /**
     * A null module is accepted and fails only when get() calls into it.
     */
    public SolvoVanModule_RetrieveLinkedProfilePoliciesUseCaseFactory(SolvoVanModule source) {
        this.source = source;
    }

    public static SolvoVanModule_RetrieveLinkedProfilePoliciesUseCaseFactory of(SolvoVanModule source) {
        return new SolvoVanModule_RetrieveLinkedProfilePoliciesUseCaseFactory(source);
    }

    /**
     * Every call has SolvoVanModule build a new use case, so repeated get() calls never
     * reuse one here.
     */
    public static RetrieveLinkedProfilePoliciesUseCase provide(SolvoVanModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.getRetrieveLinkedProfilePoliciesUseCase());
    }

    @Override
    public RetrieveLinkedProfilePoliciesUseCase get() {
        return provide(source);
    }
}
